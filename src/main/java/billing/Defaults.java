/*
 * Holds UNSET_ID, -1, the marker for an id that has no value.
 */
package billing;

public final class Defaults
{
    public static long UNSET_ID = -1;
}
