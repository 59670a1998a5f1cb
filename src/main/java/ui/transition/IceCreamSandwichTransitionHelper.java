package ui.transition;

/**
 * ICS Level 14, uses the SDK 5 transition
 */
public final class IceCreamSandwichTransitionHelper extends GingerbreadTransitionHelper
{
}
