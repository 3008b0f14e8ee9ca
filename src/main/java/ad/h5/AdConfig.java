package ad.h5;

public class AdConfig {
    public String id;
    public String type;
    public String mode;
    public String rewardType;

    public long durationSeconds;// 时长（秒）
    public long expireTime;
    public String url = "";// 广告地址
    public String title;
    public String label;
    public int maxShowCount;
}
