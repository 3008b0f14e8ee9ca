/*
 * Plain settings object read by the ad view for the page URL, reward type and countdown length in
 * seconds.
 */
package ad.h5;

public class AdConfig {
    public String id;
    public String type;
    public String imageUrl;
    public String rewardType;

    public long durationSeconds;// 时长（秒）
    public long intervalSeconds;
    public String url = "";// 广告地址
    public String title;
    public String packageName;
    public int maxShowCount;
}
