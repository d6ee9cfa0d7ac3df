/*
 * Value key made of a timestamp and three strings, compared field by field so equal keys find the
 * same cache entry; any of the strings may be null.
 */
package com.biz.adlibs;

public class AdCacheKey {
  public long timeStamp;
  public String slotName;
  public String network;
  public String format;

  public AdCacheKey(long timeStamp, String slotName, String network, String format) {
    this.timeStamp = timeStamp;
    this.slotName = slotName;
    this.network = network;
    this.format = format;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact class, so a subclass instance never equals an AdCacheKey.
    if (o == null || AdCacheKey.class != o.getClass()) return false;

    AdCacheKey adCacheKey = (AdCacheKey) o;

    if (timeStamp != adCacheKey.timeStamp) return false;
    if (slotName != null ? !slotName.equals(adCacheKey.slotName) : adCacheKey.slotName != null)
      return false;
    if (network != null ? !network.equals(adCacheKey.network) : adCacheKey.network != null)
      return false;
    return format != null ? format.equals(adCacheKey.format) : adCacheKey.format == null;
  }

  @Override
  public int hashCode() {
    // Folds the long's high 32 bits into its low 32 bits, then mixes in each string with the usual
    // 31 multiplier; a null string counts as 0.
    int result = (int) (timeStamp ^ (timeStamp >>> 32));
    result = 31 * result + (slotName != null ? slotName.hashCode() : 0);
    result = 31 * result + (network != null ? network.hashCode() : 0);
    result = 31 * result + (format != null ? format.hashCode() : 0);
    return result;
  }
}
