package request;

/**
 * The answer to one runtime permission request: state is 1 when the permission was granted and 0
 * when it was denied.
 */
public final class PermissionResult {
    public final String name;
    public final int state;

    public PermissionResult(String name, int state) {
        this.name = name;
        this.state = state;
    }
}
