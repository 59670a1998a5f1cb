package billing;

/**
 * Small class to house the response codes and description method
 */

public class BillingResponseCodes
{
	public static final int OK = 0;

	public static final int CANCELED = 1;

	public static final int SERVICE_UNAVALAIBLE = 2;

	public static final int BILLING_UNAVALAIBLE = 3;

	public static final int ITEM_UNAVALAIBLE = 4;

	public static final int DEVELOPER_ERROR = 5;

	public static final int ERROR = 6;

	/**
	 * Clamps an err value INTO the valid range. If outside the range,
	 * {@link #ERROR} is returned
	 */
	public static int clampCode (int code)
	{
		// Any code below OK or above ERROR becomes ERROR; for example -1 and 9 both become 6.
		return code < OK || code > ERROR ? ERROR : code;
	}

	/**
	 * String describer for err codes
	 * @param code the code to describe
	 * @return description of the err as a string
	 */
	public static String codeName (int code)
	{
		switch (code)
		{
			case OK:
				return "OK";
			case CANCELED:
				return "CANCELED";
			case SERVICE_UNAVALAIBLE:
				return "SERVICE_UNAVALAIBLE";
			case BILLING_UNAVALAIBLE:
				return "BILLING_UNAVALAIBLE";
			case ITEM_UNAVALAIBLE:
				return "ITEM_UNAVALAIBLE";
			case DEVELOPER_ERROR:
				return "DEVELOPER_ERROR";
			case ERROR:
				return "ERROR";
		}
		
		// Codes outside 0 to 6 fall through to this text instead of throwing.
		return "UNKNOWN !!";
	}
}
