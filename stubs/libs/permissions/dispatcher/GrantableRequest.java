// Stand-in for PermissionsDispatcher's GrantableRequest (the served 4.8.0 is AndroidX-based and its interface also demands proceed()/cancel(), which the project's dispatchers don't implement): the call to run once the permissions are granted.
package permissions.dispatcher;

public interface GrantableRequest {
    void grant();
}
