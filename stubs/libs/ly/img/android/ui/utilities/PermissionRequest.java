// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): forwards permission results to requests the SDK made itself. This stand-in's editor screen asks for no permission of its own, so no request is ever pending and the results have nowhere to go.
package ly.img.android.ui.utilities;

public final class PermissionRequest {

    private PermissionRequest() {
    }

    public static void a(int requestCode, String[] permissions, int[] grantResults) {
    }
}
