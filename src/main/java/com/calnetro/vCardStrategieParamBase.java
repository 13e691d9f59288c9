package com.calnetro;

import com.stringutils.StringUtilsNew;
import com.calnetro.interfaces.IvCardParamCheckParseSuccess;
import com.calnetro.interfaces.IvCardParseElement;
import com.calnetro.vcardversion.vCardVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Abstract class representing a list of vCard parameterparsers for
 * processing vCard Parameters
 *
 */
public abstract class vCardStrategieParamBase {
    private ArrayList<IvCardParseElement> paramsParser = new ArrayList<>();

    public List<IvCardParseElement> getParamsParser() {
        return paramsParser;
    }

    private final PlateNotDefinedStartWithParserLast parserSortingForNoneStartWithParams = new PlateNotDefinedStartWithParserLast();


    public void HandleParams(vCardVersion version, vCardParseElementWithParams parserContainer, final String ParamStr) {
        //-1 first
        //1 last
        //0 keep as it is
        Collections.sort(getParamsParser(), parserSortingForNoneStartWithParams);

        //The params are separated by ';' unless it is escaped with a backslash or part of an encoded "&amp;"
        String[] split = ParamStr.split("(?<!\\\\)(?<!&amp);");

        for (String param : split) {
            param = StringUtilsNew.decodeRFC6868(param);//RFC-6868 decoding is done per param, after splitting
            // tempParams[0] is the key. A param without '=' is used whole as the key, e.g. "HOME".
            String[] tempParams = param.split("(?<!\\\\)=");//a = escaped with a backslash does not split key and value

            boolean paramHandled = false;
            List<IvCardParseElement> parsers = getParamsParser();
            for (IvCardParseElement parseElement : parsers) {
                // && binds tighter than ||. A parser without StartsWith is only tried while the
                // param is unhandled, but every parser whose StartsWith matches is always tried,
                // so one param can be added by several parsers.
                if (!parseElement.HasDefinedStartsWith() && !paramHandled || parseElement.CompareStartsWith(tempParams[0])) {

                    //Parse the Value of the Param!
                    //Parsers that can report success are only added if they parsed the value correctly
                    parseElement.Parse(version, param, null);
                    boolean valueParsedCorrectly;
                    if (parseElement instanceof IvCardParamCheckParseSuccess) {
                        valueParsedCorrectly = ((IvCardParamCheckParseSuccess) parseElement).HasParsedValuesSuccessfull();
                    } else {
                        //anything else is assumed to be parsed correctly
                        valueParsedCorrectly = true;
                    }
                    if (valueParsedCorrectly) {
                        parserContainer.getParams().AddElement(parseElement);
                        paramHandled = true;
                    }
                }
            }

            if (!paramHandled) {
                // This is reached only when no parser reported success for the param.
                HandleDidNotFindParamParser(version, parserContainer, param, tempParams[0]);
            }
        }
    }

    private void HandleDidNotFindParamParser(vCardVersion version, vCardParseElementWithParams parserContainer, String param, String paramKey) {
        //Params without a parser are ignored
    }


    //Orders the parsers by whether they have a defined "StartsWith"
    private final class PlateNotDefinedStartWithParserLast implements Comparator<IvCardParseElement> {

        @Override
        public int compare(IvCardParseElement o1, IvCardParseElement o2) {
            // Parsers with a defined StartsWith come first, the ones without last.
            return Boolean.compare(!o1.HasDefinedStartsWith(), !o2.HasDefinedStartsWith());
        }
    }

}
