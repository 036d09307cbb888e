/*
 * Shows a peer's shared location on a map, with the peer's name, avatar and distance from the
 * device's position. start packs the peer and coordinates into the intent, onCreate reads them
 * back and wires the buttons, and onMapReady later places the marker, centres the camera and seeds
 * the distance. checkLocationPermission either asks for fine location or, once it is granted,
 * turns on the my-location layer whose updates refresh currentLocation and the distance text. A
 * denied request is only flagged, and the dialog is shown from onResumeFragments. Handlers that
 * touch the map check it for null because it arrives asynchronously.
 */
package com.cyroro.im.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;
import com.squareup.picasso.Picasso;
import com.cyroro.im.R;
import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.util.LocationUtils;
import com.cyroro.im.util.PermissionUtils;
import com.cyroro.im.util.ProfileUtil;

import java.util.Locale;

import javax.inject.Inject;

public class LocationDetailsActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback {

    /**
     * Used only when LogConstants.enabled is set, to tag the log entry written when the directions
     * intent fails.
     */
    private static String logTag = LocationDetailsActivity.class.getSimpleName();

    /**
     * Filled by the inject call in onCreate, which must run before the trackEvent call that uses
     * it.
     */
    @Inject
    AnalyticsHelper analyticsHelper;

    private Toolbar toolbar;
    /**
     * Null until onMapReady runs, which is why every click and menu handler checks it before use.
     */
    private GoogleMap map;
    private FloatingActionButton myLocationButton;
    private FloatingActionButton directionsButton;
    private TextView distanceText;
    private TextView nameText;
    private ImageView avatarView;

    /**
     * Target coordinates read from the intent; used for the marker, the initial camera, the
     * distance and both external map intents.
     */
    private LatLng destination;
    /**
     * Device position, seeded from the last known location in onMapReady and replaced by each
     * my-location update; while null the distance reads as unknown and directions omit a start
     * point.
     */
    private LatLng currentLocation;
    private Peer peer;

    private View locationView;

    /**
     * Both extras use the same keys that onCreate reads back with getParcelableExtra, so the peer
     * must be Parcelable and the keys must stay in sync.
     */
    public static void start(Context from, Peer peer, LatLng latLng) {
        Intent intent = new Intent(from, LocationDetailsActivity.class);
        intent.putExtra("com.cyroro.im.ui.LocationDetailsActivity.PEER", peer);
        intent.putExtra("com.cyroro.im.ui.LocationDetailsActivity.LOCATION", latLng);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIContext.getInstance().getActivityComponent().inject(this);

        analyticsHelper.trackEvent("LocationDetails_Shown");

        setContentView(R.layout.activity_location_details);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Returns at once; onMapReady is called later, so map stays null for the rest of onCreate.
        mapFragment.getMapAsync(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.location_title);

            getSupportActionBar().setHomeButtonEnabled(false);
            // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which maps it to
            // onBackPressed.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        directionsButton = (FloatingActionButton) findViewById(R.id.directions_button);
        myLocationButton = (FloatingActionButton) findViewById(R.id.location_button);
        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If LocationUtils finds no last location, or the map is not ready yet, the tap
                // does nothing.
                Location location = LocationUtils.getBestLastLocation(getApplicationContext());
                if(location != null && map != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    moveCamera(latLng);
                }
            }
        });

        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(destination != null) {
                    try {
                        // With a known position the URL carries both saddr and daddr, otherwise
                        // only daddr. Locale.US keeps a dot as the decimal separator; for example,
                        // 52.5 and 13.4 format as daddr=52.500000,13.400000, because %f prints six
                        // decimals.
                        String url = currentLocation != null
                                ? String.format(Locale.US, "http://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f",
                                        currentLocation.latitude, currentLocation.longitude, destination.latitude, destination.longitude)
                                : String.format(Locale.US, "http://maps.google.com/maps?daddr=%f,%f",
                                        destination.latitude, destination.longitude);
                        // If no app can handle the ACTION_VIEW intent, the exception is caught
                        // below and only logged, so the tap has no visible effect.
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        if(LogConstants.enabled)
                            TPLog.logException(logTag, e, "Can't open intent");
                    }
                }
            }
        });

        locationView = findViewById(R.id.location_view);
        distanceText = (TextView) findViewById(R.id.distance_text);
        nameText = (TextView) findViewById(R.id.name_text);
        avatarView = (ImageView) findViewById(R.id.avatar);

        // Both extras are read after the listeners are set; the listeners read destination only
        // when clicked, so the order is harmless.
        destination = getIntent().getParcelableExtra("com.cyroro.im.ui.LocationDetailsActivity.LOCATION");
        peer = getIntent().getParcelableExtra("com.cyroro.im.ui.LocationDetailsActivity.PEER");
        String displayName = PeerUtil.getPeerName(peer);
        nameText.setText(displayName);

        // When a small photo URL exists, Picasso loads it circle-cropped and keeps the current
        // drawable as the placeholder; otherwise a text drawable is built from the peer, and
        // nothing is set if the peer is null.
        String photoUrl = PeerUtil.getPeerSmallPhotoUri(peer);
        if(photoUrl != null) {
            Picasso.with(avatarView.getContext())
                    .load(photoUrl)
                    .transform(ProfileUtil.circleTransform)
                    .placeholder(avatarView.getDrawable())
                    .into(avatarView);
        } else {
            if(peer != null) {
                TextDrawable textDrawable = ProfileUtil.placeholderForPeer(peer);
                avatarView.setImageDrawable(textDrawable);
            }
        }

        // Tapping the info panel recentres the map on the destination.
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(map != null && destination != null) {
                    moveCamera(destination);
                }
            }
        });
    }

    /**
     * Jumps without animation to zoom 15 centred on the point; map must be non-null, which every
     * caller checks or ensures first.
     */
    private void moveCamera(LatLng latLng) {
        CameraPosition.Builder cameraBuilder = new CameraPosition.Builder();
        cameraBuilder.zoom(15);
        cameraBuilder.target(latLng);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraBuilder.build()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_location, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the ids handled here; any other id is passed to the superclass.
        boolean processed = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_open:
                if(destination != null) {
                    // Builds a geo URI from Double.toString values, so 52.5 and 13.4 give
                    // geo:52.5,13.4?q=52.5,13.4; the q part asks the receiving app to place a pin
                    // there.
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("geo:" + destination.latitude + "," + destination.longitude + "?q=" + destination.latitude + "," + destination.longitude)));
                }
                break;
            case R.id.action_normal:
                if(map != null) {
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
                break;
            case R.id.action_satellite:
                if(map != null) {
                    map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
                break;
            case R.id.action_hybrid:
                if(map != null) {
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
                break;
            default:
                processed = super.onOptionsItemSelected(item);
        }
        return processed;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Assigned first so that checkLocationPermission and the guarded handlers can use the map.
        map = googleMap;
        map.setOnMyLocationButtonClickListener(this);
        // The built-in button is hidden; the custom myLocationButton recentres on the last known
        // location instead.
        map.getUiSettings().setMyLocationButtonEnabled(false);

        MarkerOptions options = new MarkerOptions();
        options.visible(true);
        options.position(destination);
        map.addMarker(options);
        // Called after map is set so that, when the permission is already granted, the my-location
        // layer turns on immediately.
        checkLocationPermission();
        moveCamera(destination);

        // Gives the distance text a value before any my-location update arrives.
        Location location = LocationUtils.getBestLastLocation(getApplicationContext());
        if(location != null) {
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        }
        updateDistance();
    }

    /**
     * Matched in onRequestPermissionsResult to pick out this activity's location request.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Set when the request is denied and cleared in onResumeFragments, so the dialog is shown only
     * once fragments have resumed and can be committed.
     */
    private boolean permissionDenied = false;

    private void checkLocationPermission() {
        int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if(checkPermission != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which calls this method again once
            // the permission is granted.
            PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE, android.Manifest.permission.ACCESS_FINE_LOCATION, true);
        } else {
            if(map != null) {
                // Only reached in the granted branch, because the my-location layer needs the
                // fine-location permission.
                map.setMyLocationEnabled(true);
                // Each fix replaces currentLocation and redraws the distance, but only while a
                // destination is known.
                map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {
                        if(destination != null) {
                            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                            updateDistance();
                        }
                    }
                });
            }
        }
    }

    /**
     * Uses -1 for an unknown distance and rounds the spherical distance to whole metres. Values
     * above 2000 are shown in km, so 2500.4 m becomes 2500 and then 2.5 km, while exactly 2000
     * stays 2000 m.
     */
    private void updateDistance() {
        int distance = -1;
        if(currentLocation != null) {
            double computedDistance = SphericalUtil.computeDistanceBetween(destination, currentLocation);
            distance = (int) Math.round(computedDistance);
        }

        String displayDistance = getString(R.string.distance_unknown);
        if (distance != -1) {
            if (distance > 2000) {
                float distanceInKm = distance * 1.0f / 1000;
                displayDistance = getString(R.string.distance_in_km, distanceInKm);
            } else {
                displayDistance = getString(R.string.distance_in_m, distance);
            }
        }
        distanceText.setText(displayDistance);
    }


    @Override
    public boolean onMyLocationButtonClick() {
        Toast.makeText(this, "MyLocation button clicked", Toast.LENGTH_SHORT).show();
        // Returning false leaves the map's default response to the button in place.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // On a grant this calls checkLocationPermission again, which now takes the granted
            // branch and enables the layer.
            if(PermissionUtils.isPermissionGranted(permissions, grantResults, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Enable the my location layer if the permission has been granted.
                checkLocationPermission();
            } else {
                permissionDenied = true;
            }
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The flag is reset after showing so that the dialog does not reappear on every resume.
        if(permissionDenied) {
            // Permission was not granted, should display error
            showPermissionDeniedDialog();
            permissionDenied = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showPermissionDeniedDialog() {
        DialogFragment fragment = PermissionUtils.PermissionDeniedDialog.newInstance(true, R.string.permission_title, R.string.location_permission_denied);
        fragment.show(getSupportFragmentManager(), "dialog");
    }
}
