/*
 * Shows one organization's profile: a collapsing title, an avatar and a list of read-only
 * preference rows built from the loaded Organization. The org id and admin flag come from the
 * launch intent or from saved state before the presenter is built. The presenter then calls
 * showOrganization, which fills the views. Admins can replace or remove the avatar. A picked image
 * may pass through a square crop and a photo editor before it is shown and uploaded. Which image
 * is currently loading (thumbnail, big photo or local file) is tracked in imageSource, and the
 * Picasso callbacks use it to decide the next step.
 */
package com.cyroro.im.organizations;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.cyroro.im.ImageActivity;
import com.cyroro.im.R;
import com.cyroro.im.SendInviteActivity;
import com.cyroro.im.SquareCropActivity;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.organization.OrganizationRegistrationType;
import com.cyroro.im.photoeditor.PhotoEditor;
import com.cyroro.im.sdk.event.OrganizationPhotoUploadingEvent;
import com.cyroro.im.sdk.util.ContentUtil;
import com.cyroro.im.sdk.util.MediaHelper;
import com.cyroro.im.sdk.util.UriUtil;
import com.cyroro.im.settings.PreferenceAdapter;
import com.cyroro.im.settings.PreferenceItemDecoration;
import com.cyroro.im.ui.TPProgressImageButton;
import com.cyroro.im.util.AvatarCommonUtil;
import com.cyroro.im.util.ColorUtil;

import icepick.Icepick;
import icepick.State;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Profile screen for one organization. Only admins get the photo FAB, the edit and invite menu items
 * and the visibility row.
 */
public class OrganizationActivity extends MvpActivity<OrganizationView, OrganizationPresenter>
		implements OrganizationView, PreferenceAdapter.OnItemClickListener, com.squareup.picasso.Callback {

	private static final String EXTRA_ORG_RID = "com.cyroro.im.extra.ORG_RID";
	private static final String EXTRA_AS_ADMIN = "com.cyroro.im.extra.AS_ADMIN";


	@BindView(R.id.collapsingToolbarLayout)
	CollapsingToolbarLayout collapsingToolbarLayout;

	@BindView(android.R.id.progress)
	View progressView;

	@BindView(R.id.progressBtn)
	TPProgressImageButton progressBtn;

	@BindView(R.id.avatar)
	ImageView avatarView;

	@BindView(R.id.fab)
	FloatingActionButton fab;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	private Unbinder unbinder;
	private PreferenceAdapter adapter;

	/**
	 * -1 means no organization. onCreate finishes the screen for it, and buildPresenter throws on
	 * it.
	 */
	@State
	int orgRid = -1;

	@State
	boolean hasAdminRights;

	private Organization organization;

	private long avatarId = -1;
	private boolean noCache;
	/**
	 * Marks the image Picasso is currently loading into the avatar: 0 none, 1 thumbnail, 2 big
	 * photo, 3 local picked photo. onSuccess and onError branch on it.
	 */
	private int imageSource;
	private Uri photoUri;

	/**
	 * File URI that the square crop writes into. It is saved with the state because the activity
	 * can be recreated while the crop or editor screen is open.
	 */
	@State
	Uri takePhotoUri;

	/**
	 * True while a crop or editor activity is still expected to return. The avatar is loaded and
	 * uploaded only once this is false.
	 */
	@State
	boolean openingPhotoActivity;

	public static void start(Context context, int orgRid, boolean hasAdminRights) {
		Intent intent = new Intent(context, OrganizationActivity.class);
		intent.putExtra(EXTRA_ORG_RID, orgRid);
		intent.putExtra(EXTRA_AS_ADMIN, hasAdminRights);
		context.startActivity(intent);
	}

	@Override
	public OrganizationPresenter createPresenter() {
		return buildPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// State is restored or extras are read before super.onCreate, because the Mosby base
		// creates the presenter there and buildPresenter needs a valid orgRid.
		if (savedInstanceState != null) {
			Icepick.restoreInstanceState(this, savedInstanceState);
		} else {
			orgRid = getIntent().getIntExtra(EXTRA_ORG_RID, -1);
			// Without an id there is nothing to load, so the screen closes immediately.
			if (orgRid == -1) {
				finish();
				return;
			}

			hasAdminRights = getIntent().getBooleanExtra(EXTRA_AS_ADMIN, false);
		}

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_organization);
		unbinder = ButterKnife.bind(this);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// This id-based color shows behind the avatar whenever no image is set.
		avatarView.setBackgroundColor(ColorUtil.colorForId(orgRid));

		RecyclerView recyclerView = (RecyclerView) findViewById(android.R.id.list);
		recyclerView.setHasFixedSize(true);
		adapter = new PreferenceAdapter();
		adapter.setOnItemClickListener(this);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new PreferenceItemDecoration(this));

		fab.setOnClickListener(v -> onFabClick(v));

		avatarView.setOnClickListener(v -> onAvatarClick(v));

		// The progress view stays visible until showOrganization hides it.
		showProgress();

		if (hasAdminRights) {
			fab.setVisibility(View.VISIBLE);
			getPresenter().loadOrganizationDetails();
		} else {
			fab.setVisibility(View.GONE);
			getPresenter().loadOrganization();
		}
	}

	/**
	 * With no current photo, the picker opens directly through the permission dispatcher.
	 * Otherwise a dialog lets the user replace or remove the photo. The big photo URI is preferred
	 * over the thumbnail when checking.
	 */
	final void onFabClick(View view) {
		String avatar = null;
		if (organization != null) {
			avatar = organization.getBigPhotoUri();
			if (avatar == null) {
				avatar = organization.getThumbPhotoUri();
			}
		}

		if (avatar == null) {
			OrganizationActivityPermissionsDispatcher.showPhotoPickerWithPermission(this);
		} else {
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setItems(R.array.dialog_edit_avatar, this::onDialogItemClick)
					.show();
		}
	}

	private void onDialogItemClick(DialogInterface dialog, int which) {
		// The indices follow the order of R.array.dialog_edit_avatar: 0 picks a new photo and 1
		// removes the current one.
		switch (which) {
			case 0:
				OrganizationActivityPermissionsDispatcher.showPhotoPickerWithPermission(this);
				break;
			case 1:
				// The avatar is cleared on screen before the presenter is told, using avatarId.
				avatarView.setImageDrawable(null);
				getPresenter().onTick(avatarId);
				break;
		}
	}

	/**
	 * Opens the full-screen viewer with the big photo if there is one, otherwise with the
	 * thumbnail. With no photo at all, admins are sent down the FAB path, which then goes straight
	 * to the picker.
	 */
	private void onAvatarClick(View view) {
		String bigPhotoUri = null;
		String thumbPhotoUri = null;

		if (organization != null) {
			bigPhotoUri = organization.getBigPhotoUri();
		}
		if (organization != null) {
			thumbPhotoUri = organization.getThumbPhotoUri();
		}

		String uri = null;

		if (bigPhotoUri != null) {
			uri = bigPhotoUri;
		} else if (thumbPhotoUri != null) {
			uri = thumbPhotoUri;
		}

		if (uri != null) {
			ImageActivity.startFromString(this, avatarView, uri);
		} else if (hasAdminRights) {
			fab.callOnClick();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.organization, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Edit and invite are shown only to admins. The layout inflated in onCreateOptionsMenu
		// includes both items.
		MenuItem edit = menu.findItem(R.id.action_edit);
		edit.setVisible(hasAdminRights);
		menu.findItem(R.id.action_invite).setVisible(hasAdminRights);

		return super.onPrepareOptionsMenu(menu);
	}

	public OrganizationPresenter buildPresenter() {
		if (orgRid == -1) {
			throw new IllegalArgumentException("Invalid orgRid: " + orgRid);
		}
		// The main-thread scheduler makes the presenter's view callbacks run on the UI thread.
		return new OrganizationPresenter(orgRid, AndroidSchedulers.mainThread());
	}

	@Override
	public void showOrganization(Organization organization) {
		this.organization = organization;
		hideProgress();
		updateViews();
	}

	@Override
	public void showPhotoUploading(OrganizationPhotoUploadingEvent event) {
	}

	/**
	 * A null organization clears the title, and the avatar and list are then rebuilt from the same
	 * field.
	 */
	private void updateViews() {
		String title = organization != null ? organization.getName() : null;
		collapsingToolbarLayout.setTitle(title);
		loadThumbnail();
		rebuildAdapter();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isConsumed = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.action_edit:
				EditOrganizationActivity.start(this, orgRid);
				break;
			case R.id.action_invite:
				// The invite screen receives the org id under this activity's EXTRA_ORG_RID key.
				startActivity(new Intent(this, SendInviteActivity.class).putExtra(EXTRA_ORG_RID, orgRid));
				break;
			default:
				isConsumed = super.onOptionsItemSelected(item);
		}

		return isConsumed;
	}

	public void showProgress() {
		progressView.setVisibility(View.VISIBLE);
	}

	public void hideProgress() {
		progressView.setVisibility(View.GONE);
	}

	/**
	 * Reached from the permission dispatcher. Request code 1 matches the pick branch in
	 * onActivityResult. noCache is reset so the picked image loads with normal caching.
	 */
	void openAvatarPicker() {
		openingPhotoActivity = true;
		noCache = false;
		AvatarCommonUtil.openImagePicker(OrganizationActivity.this, hasCameraPermission(), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The flag starts true, and each branch that settles on a final photo clears it. For
		// example: a gallery pick (code 1) starts the crop and leaves it true. The crop result
		// (code 2) starts the editor and keeps it true. When the editor returns, handleResult
		// gives a file, the flag becomes false, and loadAvatar runs.
		openingPhotoActivity = true;
		File photo = PhotoEditor.handleResult(requestCode, resultCode, data);
		if (photo != null) {
			photoUri = Uri.fromFile(photo);
			openingPhotoActivity = false;
		} else {
			// The persistable permission is taken before reading the URI, so it stays readable
			// later.
			if (resultCode == Activity.RESULT_OK) {
				ContentUtil.takePersistablePermissions(this, data);

				switch (requestCode) {
					case 1:
						Uri uri = AvatarCommonUtil.getPickedImageUri(data);
						// If the crop cannot start, the picked URI is used as the final photo.
						if (!cropPhoto(uri)) {
							openingPhotoActivity = false;
							photoUri = uri;
						}
						break;
					case 2:
						photoUri = getTakenPhotoUri();
						break;
				}
			} else {
				// A cancelled or failed result drops any pending photo.
				openingPhotoActivity = false;
				photoUri = null;
			}
		}

		// A result with an unhandled request code leaves the flag true, so nothing is loaded.
		if (photoUri != null && !openingPhotoActivity) {
			loadAvatar();
		}
	}

	/**
	 * Shows the local file at once (imageSource 3) and uploads it. If the local load fails,
	 * onError falls back to the server thumbnail. The earlier Picasso request is cancelled so a
	 * late thumbnail cannot overwrite the new photo.
	 */
	private void loadAvatar() {
		imageSource = 0;
		if (photoUri != null) {
			imageSource = 3;
			Picasso.with(this).cancelRequest(avatarView);
			if (noCache) {
				Picasso.with(this)
						.load(photoUri)
						.noPlaceholder().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
						.into(avatarView, this);
			} else {
				Picasso.with(this)
						.load(photoUri)
						.noPlaceholder()
						.into(avatarView, this);
			}
			getPresenter().uploadPhoto(photoUri);
		}
	}

	/**
	 * Returns true only when the crop screen was launched with request code 2. The crop writes
	 * into a new temp file that it reaches through the FileProvider URI, and takePhotoUri keeps
	 * that file's plain URI for when the result comes back.
	 */
	boolean cropPhoto(Uri photoUri) {
		boolean result = false;
		if (photoUri != null && UriUtil.isImage(this, photoUri, null)) {
			File photoFile = MediaHelper.createTempPhotoFile();
			if (photoFile == null) {
				// A missing temp file is logged together with the storage-permission state. The
				// method then returns false, so the caller uses the uncropped image.
				TPLog.fail("OrganizationView", "[openCrop] Could not create temp file for photo; writeExternalStoragePermissionGranted: %s", hasWriteStoragePermission());
				TPLog.reportException(new NullPointerException("[openCrop] Could not create temp file for photo; writeExternalStoragePermissionGranted: " + hasWriteStoragePermission()));
			} else {
				takePhotoUri = Uri.fromFile(photoFile);
				Uri displayUri = FileProvider.getUriForFile(this, getString(R.string.authority), photoFile);
				if (displayUri != null) {
					SquareCropActivity.start(
							this,
							photoUri,
							displayUri,
							2);
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Returns the cropped file only when the photo editor could not start. It returns null while
	 * the editor is pending, because its result comes later through PhotoEditor.handleResult. It
	 * also returns null when the file is not an image, after showing a toast.
	 */
	private Uri getTakenPhotoUri() {
		Uri uri = null;
		if (UriUtil.isImage(this, takePhotoUri, null)) {
			boolean started = PhotoEditor.start(this, new File(takePhotoUri.getPath()), true);
			if (!started) {
				openingPhotoActivity = false;
				uri = takePhotoUri;
			}
		} else {
			openingPhotoActivity = false;
			Toast.makeText(this, R.string.photo_loading_problem, Toast.LENGTH_SHORT).show();
		}

		return uri;
	}

	boolean hasWriteStoragePermission() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	boolean hasCameraPermission() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onItemClick(int position, PreferenceAdapter.Item item) {

	}

	@Override
	public void onItemLongClick(int position, PreferenceAdapter.Item item) {

	}

	@Override
	public void onItemCheckedChanged(int position, PreferenceAdapter.Item item, boolean isChecked) {

	}

	/**
	 * The builder's constructor clears the adapter, so each rebuild starts from an empty list.
	 */
	private void rebuildAdapter() {
		new AdapterSectionsBuilder()
				.buildSections()
				.notifyChanged();
	}

	/**
	 * Loads the thumbnail first (imageSource 1), and onSuccess then upgrades to the big photo.
	 * Without a thumbnail it goes straight to the big photo, and with neither the avatar is
	 * cleared.
	 */
	private void loadThumbnail() {
		imageSource = 0;
		String uri = null;
		if (organization != null) {
			uri = organization.getThumbPhotoUri();
		}

		if (uri != null) {
			imageSource = 1;
			Picasso.with(this).cancelRequest(avatarView);
			Picasso.with(this)
					.load(uri)
					.noPlaceholder()
					.into(avatarView, this);
		} else if (organization != null && organization.getBigPhotoUri() != null) {
			loadBigPhoto();
		} else {
			avatarView.setImageDrawable(null);
		}
	}

	private void loadBigPhoto() {
		imageSource = 0;
		String uri = null;
		if (organization != null) {
			uri = organization.getBigPhotoUri();
		}
		if (uri != null) {
			imageSource = 2;
			Picasso.with(this)
					.load(uri)
					.noPlaceholder()
					.into(avatarView, this);
		}
	}
	/**
	 * The load is cancelled so Picasso does not call back into this activity after its views are
	 * unbound.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Picasso.with(this).cancelRequest(avatarView);
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Icepick.saveInstanceState(this, outState);
	}

	@Override
	public void onSuccess() {
		// The chain ends after the big photo (2) or the local file (3). Only a successful
		// thumbnail (1) goes on to request the big photo.
		switch (imageSource) {
			case 0:
			case 2:
			case 3:
				imageSource = 0;
				break;
			case 1:
				loadBigPhoto();
				break;
		}
	}

	@Override
	public void onError() {
		// A failed local photo falls back to the server thumbnail. A failed thumbnail or big photo
		// clears the avatar. With 0, nothing was loading, so the view is left alone.
		if (imageSource == 3) {
			loadThumbnail();
		} else {
			if (imageSource != 0) {
				avatarView.setImageDrawable(null);
			}
		}
	}

	/**
	 * Used as construct, then buildSections, then notifyChanged. Construction clears the shared
	 * adapter, and notifyChanged redraws it once after all rows are added.
	 */
	private class AdapterSectionsBuilder {
		AdapterSectionsBuilder() {
			adapter.clear();
		}

		AdapterSectionsBuilder buildSections() {
			if (organization != null) {
				buildProfileState();
			}

			return this;
		}

		/**
		 * Empty fields show the "not specified" summary. A set alias is prefixed with "@". The
		 * visibility row is added only for admins.
		 */
		private void buildProfileState() {
			adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem("key_profile", getString(R.string.preference_category_profile)));

			adapter.addItem(new PreferenceAdapter.PreferenceItem("key_description",
					valueOrDefault(organization.getDescription()), getString(R.string.activity_new_org_edit_desc), false));

			adapter.addItem(new PreferenceAdapter.PreferenceItem("key_email",
					valueOrDefault(organization.getEmail()), getString(R.string.activity_new_org_email_hint), false));

			adapter.addItem(new PreferenceAdapter.PreferenceItem("key_alias",
					TextUtils.isEmpty(organization.getAlias()) ? getString(R.string.summary_not_specified) : "@" + organization.getAlias(),
					getString(R.string.alias), false));

			adapter.addItem(new PreferenceAdapter.PreferenceItem("key_category",
					valueOrDefault(getCategoryName(organization)), getString(R.string.category), false));

			adapter.addItem(new PreferenceAdapter.PreferenceItem("key_subcategory",
					valueOrDefault(getSubcategoryName(organization)), getString(R.string.subcategory), false));

			if(hasAdminRights) {
				adapter.addItem(new PreferenceAdapter.PreferenceItem("key_type",
						organization.getRegistrationType() == OrganizationRegistrationType.INVITES_ONLY ? getString(R.string.invites_only) : getString(R.string.discoverable),
						getString(R.string.visibility), false));
			}
		}

		private String getCategoryName(Organization organization) {
			if(organization != null && organization.getCategory() != null)
				return organization.getCategory().getName();

			return null;
		}

		private String getSubcategoryName(Organization organization) {
			if(organization != null && organization.getSubcategory() != null)
				return organization.getSubcategory().getName();

			return null;
		}

		/**
		 * Both null and an empty string map to the "not specified" text.
		 */
		private String valueOrDefault(String value) {
			return TextUtils.isEmpty(value) ? getString(R.string.summary_not_specified) : value;
		}

		void notifyChanged() {
			adapter.notifyDataSetChanged();
		}
	}
}
