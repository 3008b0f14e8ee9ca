// Stand-in for the Unity SCAR common API: takes the errors of an adapter.
package scarcommon;

public interface ErrorHandler {
    void handleError(String error);
}
