package ads;

/**
 * Listener type of BannerAd's callback field.
 */
public interface BannerListener
{
}
