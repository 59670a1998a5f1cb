package ui.transition;

/**
 * Gingerbread SDK 9, uses the SDK 5 transition
 */
public class GingerbreadTransitionHelper extends FroyoTransitionHelper
{
}
