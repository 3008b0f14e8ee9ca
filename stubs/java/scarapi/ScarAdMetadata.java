// Stand-in for the Unity SCAR API: the ad unit of a SCAR ad and the ad string its server answered.
package scarapi;

public class ScarAdMetadata {
    private final String adUnitId;
    private final String adString;

    public ScarAdMetadata(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }
}
