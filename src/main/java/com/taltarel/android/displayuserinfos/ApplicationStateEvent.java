/*
 * Event describing one application state change: its source, the state, a free tag text, optional
 * progress figures and whether it should be shown to the user. It counts as having progress only
 * when a max value above zero is given; the constructors without progress leave max and step at
 * -1. clone builds a new event through the matching constructor.
 */
package com.taltarel.android.displayuserinfos;

import java.util.EventObject;

public class ApplicationStateEvent extends EventObject {

    private ApplicationState _applicationState = null;
    private String _tag = null;
    private int _maxValue = -1;
    private int _increaseValueBy = -1;
    /**
     * Kept alongside EventObject's own source so that clone can pass it on to the new event.
     */
    private Object _source = null;
    /**
     * Stays true for the constructors that take no display flag.
     */
    private boolean displayToUserIfPossible = true;

    public ApplicationStateEvent(Object source, ApplicationState applicationState, String tag) {
        super(source);
        _source = source;
        set_tag(tag);
        set_applicationState(applicationState);
    }

    public ApplicationStateEvent(Object source, ApplicationState applicationState, String tag, int maxValue, int increaseValueBy) {
        super(source);
        _source = source;
        set_tag(tag);
        set_applicationState(applicationState);
        set_increaseValueBy(increaseValueBy);
        set_maxValue(maxValue);
    }

    public ApplicationStateEvent(Object source, ApplicationState applicationState, String tag, boolean displayToUserIfPossible) {
        this(source, applicationState, tag);
        this.displayToUserIfPossible = displayToUserIfPossible;
    }

    public ApplicationStateEvent(Object source, ApplicationState applicationState, String tag, int maxValue, int increaseValueBy, boolean displayToUserIfPossible) {
        this(source, applicationState, tag, maxValue, increaseValueBy);
        this.displayToUserIfPossible = displayToUserIfPossible;
    }

    private void set_applicationState(ApplicationState _applicationState) {
        this._applicationState = _applicationState;
    }

    public ApplicationState get_applicationState() {
        return _applicationState;
    }

    private void set_tag(String _tag) {
        this._tag = _tag;
    }

    public String get_tag() {
        return _tag;
    }

    public boolean getNeedProcessBar(){
        boolean result = false;
        // A max of 0, or the default -1, means no progress bar; max 50 with step 1 gives true.
        if (get_maxValue() > 0){
            result = true;
        }
        return result;
    }

    private void set_increaseValueBy(int _increaseValueBy) {
        this._increaseValueBy = _increaseValueBy;
    }

    public int get_increaseValueBy() {
        return _increaseValueBy;
    }

    private void set_maxValue(int _maxValue) {
        this._maxValue = _maxValue;
    }

    public int get_maxValue() {
        return _maxValue;
    }

    @Override
    public ApplicationStateEvent clone() {
        ApplicationStateEvent event = null;
        // Events whose max is 0 or less go through the short constructor, so the copy loses its
        // step; max 0 with step 5 becomes max -1 with step -1.
        if (getNeedProcessBar()){
            event = new ApplicationStateEvent(this._source, this.get_applicationState(), this.get_tag(),
                    this.get_maxValue(), this.get_increaseValueBy(), this.displayToUserIfPossible());
        }
        else {
            event = new ApplicationStateEvent(this._source, this.get_applicationState(), this.get_tag()
                    , this.displayToUserIfPossible());
        }
        return event;
    }

    public boolean displayToUserIfPossible() {
        return displayToUserIfPossible;
    }
}
