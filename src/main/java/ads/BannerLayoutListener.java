package ads;

/**
 * Listener type of BannerLayout's listener field.
 */
public interface BannerLayoutListener
{
}
