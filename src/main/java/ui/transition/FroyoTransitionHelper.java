package ui.transition;

/**
 * SDK level 8, uses the SDK 5 transition
 */
public class FroyoTransitionHelper extends EclairTransitionHelper
{
}
