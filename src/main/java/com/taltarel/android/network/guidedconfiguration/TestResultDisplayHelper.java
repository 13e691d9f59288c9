/*
 * Turns a connection test result into a localized multi-line text report, with one line per test
 * step and its ok or failed state. When steps failed or threw, a help hint is placed in front and
 * the collected exception messages are placed at the end. Labels come from string resources
 * through DisplayHelper, and step labels come from a switch over TestStep values.
 */
package com.taltarel.android.network.guidedconfiguration;

import com.MessageLog.MyLogger;
import com.taltarel.android.displayuserinfos.DisplayHelper;
import com.taltarel.android.R;
import com.webaccess.connectiontesting.GeneralTestResult;
import com.webaccess.connectiontesting.SingleTestInformation;
import com.webaccess.connectiontesting.TestStep;

public class TestResultDisplayHelper
{
    /**
     * Creates a human readable report from the given test result.
     */
	public static String ConvertToDisplayString(GeneralTestResult testResult)
    {
        StringBuilder result = new StringBuilder();
        // The platform line separator is used so every break in the report follows the system
        // default.
        String newLine = System.getProperty("line.separator");

        // Exception details are gathered in a separate buffer under their own header and are
        // appended only if at least one step carried an exception.
        StringBuilder exceptionStrings = new StringBuilder();
        exceptionStrings.append(DisplayHelper.GetStringForId(R.string.TestResultExceptionHeader));
        exceptionStrings.append(newLine);

        SingleTestInformation[] testResults = testResult.getTestStepResult();

        // add header
        result.append(DisplayHelper.GetStringForId(R.string.TestResultHeader));
        result.append(newLine);

        boolean foundException = false;
        for (SingleTestInformation testInformation : testResults)
        {
            // The step label serves both as the report line and as the heading of that step's
            // exception entry; a step without a mapping gives an empty label.
            String localText = GetDisplayStringForEnum(testInformation.getStep());

            result.append(localText);

            // The localized state text follows the label directly, with no separator added between
            // them.
            if(testInformation.isSucessfull())
            {
                result.append(DisplayHelper.GetStringForId(R.string.TestResultStateOk));
            }
            else
            {
                result.append(DisplayHelper.GetStringForId(R.string.TestResultStateFailed));
            }

            result.append(newLine);

            // A step can carry an exception whether or not it succeeded, so this check is
            // independent of the ok or failed state above.
            if(testInformation.getException() != null)
            {
                exceptionStrings.append(localText);
                exceptionStrings.append(newLine);
                exceptionStrings.append(testInformation.getException().getLocalizedMessage());
                exceptionStrings.append(newLine);
                exceptionStrings.append(newLine);

                foundException = true;
            }
        }

        // Because each piece is inserted at index 0, the front is built in reverse: both
        // separators go in first and the hint lands ahead of them, giving hint, blank line, then
        // the header.
        if(testResult.hasAnyTestStepFailed() || foundException)
        {
            result.insert(0, newLine);
            result.insert(0, newLine);

            String hintMessage = DisplayHelper.GetStringForId(R.string.TestDialogResultErrorHelpHint);
            result.insert(0, hintMessage);
        }
        // This block runs after the hint block, so its preface line ends up at the very top. The
        // final order is preface, newline, hint, two newlines, header and step lines, then two
        // newlines and the exception section.
        if(foundException) // Error has occurred. Add tech info to the message.
        {
            result.insert(0, newLine);
            String techInfosPrefaceLine = DisplayHelper.GetStringForId(R.string.TestResultExceptionIndication);
            result.insert(0, techInfosPrefaceLine);
            result.append(newLine);
            result.append(newLine);
            result.append(exceptionStrings.toString());
        }

        return result.toString();
    }

	/**
	 * Maps a test step to its localized label; any value without a case is logged at debug level
	 * and yields the empty string.
	 */
	private static String GetDisplayStringForEnum(TestStep testStep)
	{
		String result = "";
		switch (testStep)
		{
			case GenericError:
				result = DisplayHelper.GetStringForId(R.string.TestResultGeneralError);
				break;
			case FindServer:
				result = DisplayHelper.GetStringForId(R.string.TestResultFindServer);
				break;
			case LogIn:
				result = DisplayHelper.GetStringForId(R.string.TestResultLogin);
				break;
			case SupportsAllTheNecessaryOperations:
				result = DisplayHelper.GetStringForId(R.string.TestResultSupportsAllFeatures);
				break;
			case FindPlaceToStoreData:
				result = DisplayHelper.GetStringForId(R.string.TestResultFoundAddressbooks);
				break;
			case DownlodInitalTestData:
				result = DisplayHelper.GetStringForId(R.string.TestResultTestDataDownload);
				break;
			case ValidateDownloadedData:
				result = DisplayHelper.GetStringForId(R.string.TestResultTestDataContainsCalendar);
				break;
			case CreateData:
				result = DisplayHelper.GetStringForId(R.string.TestResultCreateData);
				break;
			case UpdateData:
				result = DisplayHelper.GetStringForId(R.string.TestResultEditData);
				break;
			case DeleteData:
				result = DisplayHelper.GetStringForId(R.string.TestResultDeleteData);
				break;
            default:
                MyLogger.Debug("No translation available for:" + testStep);
                break;
        }

		return result;
	}
}
