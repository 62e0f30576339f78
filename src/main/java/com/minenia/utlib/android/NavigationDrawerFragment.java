/*
 * Runs a navigation drawer that lists apps and shows a colored message box, both built from a JSON
 * document fetched over HTTP through a Volley queue taken from the application object.
 * updateAppMsg parses that JSON, merges it into mCurrentAppList and mCurrentMessage, marks entries
 * against installed packages, and pushes the result to the adapter and message views. The raw text
 * is cached in default SharedPreferences so a fresh start can show it before the network answers.
 * The host activity must implement NavigationDrawerCallbacks and call setUp. Row taps and the quit
 * button are reported through that callback, and list, message and alert state survive recreation
 * in the saved-instance bundle.
 */
package com.minenia.utlib.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evrofen.lib.base.FormatUtils326;
import com.evrofen.lib.base.JSONUtils326;
import com.evrofen.lib.base.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {
	/**
	 * Target of the GET in getAppItemList; updateAppMsg expects its body to be a JSON object with
	 * APPLIST, APPNAME and MESSAGE entries.
	 */
	private static final String APP_LIST_URL		= "https://doc.utility-apps.example/utils/app_list.txt";

	/**
	 * Message box backgrounds, given to Color.parseColor in updateMessage; levels 0 to 4 pick
	 * their own constant and any other level falls back to LEVEL0.
	 */
	private static final String MSG_BOX_LEVEL0		= "#CC999999";
	private static final String MSG_BOX_LEVEL1		= "#CC0099CC";
	private static final String MSG_BOX_LEVEL2		= "#CC669900";
	private static final String MSG_BOX_LEVEL3		= "#CCFF8800";
	private static final String MSG_BOX_LEVEL4		= "#CCCC0000";

	/**
	 * Bundle keys for onSaveInstanceState and onActivityCreated, except EXTRA_APP_MSG, which keys
	 * the cached raw JSON in SharedPreferences.
	 */
	private static final String EXTRA_LISTDATA		= "app_item_list";
	private static final String EXTRA_MSGDATA		= "msg_data";
	private static final String EXTRA_APP_MSG		= "app_msg";
	private static final String EXTRA_ALERT_OPENED	= "alert_opened";

	private static final String TAG_REQ_APP_LIST	= "REQ_APP_LIST";

	/**
	 * Pseudo position that the quit button hands to selectItem so it is told apart from list rows;
	 * selectItem turns it into ACTION_QUIT.
	 */
	private static final int MENU_QUIT				= 999;
	/**
	 * Sent to the host as the package name when quit is chosen, always with isInstalled false.
	 */
	public static final  String ACTION_QUIT			= "ACTION_QUIT";

	private AppItemAdapter mAdapter;
	private RequestQueue mVolleyQueue;
	/**
	 * Last request sent by getAppItemList, kept so onDestroy can cancel exactly that request.
	 */
	private StringRequest mAppListRequest;

	/**
	 * A pointer to the current callbacks instance (the Activity).
	 */
	private NavigationDrawerCallbacks mCallbacks;

	/**
	 * Helper component that ties the action bar to the navigation drawer.
	 */
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Both stay null until setUp runs; isDrawerOpen and selectItem check mDrawerLayout for that.
	 */
	private DrawerLayout mDrawerLayout;
	private View mFragmentContainerView;
	private LinearLayout mMsgBox;
	private TextView mMsgText;
	private ListView mDrawerListView;
	private Button mQuitMenu;
	private ImageView mImgLink;

	/**
	 * Merged app list kept across fetches and recreation; updateAppMsg edits its entries in place
	 * and keeps it sorted.
	 */
	private ArrayList<AppItem> mCurrentAppList;
	/**
	 * Its update time decides whether a fetched message replaces it.
	 */
	private MessageItem mCurrentMessage;
	/**
	 * Becomes true once the user opens the drawer; after that only alert levels above 4 reopen it
	 * automatically.
	 */
	private boolean mAlertOpened;

	private SharedPreferences sp;

	public NavigationDrawerFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails when the host does not implement the callbacks; the new exception gives a
			// clearer message.
			mCallbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Activity must implement NavigationDrawerCallbacks.");
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout's root must be a LinearLayout for this cast.
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.fragment_navigation_drawer, container, false);

		mDrawerListView = (ListView)view.findViewById(android.R.id.list);
		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
		mQuitMenu = (Button)view.findViewById(R.id.menuQuit);
		mQuitMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectItem(MENU_QUIT);
			}
		});
		mMsgBox = (LinearLayout)view.findViewById(R.id.LutMsgBox);
		mMsgBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the link only when the current message has a non-empty one, so a box
				// without a link ignores taps.
				if (mCurrentMessage != null && !TextUtils.isEmpty(mCurrentMessage.linkUrl)) {
					Uri uri = Uri.parse(mCurrentMessage.linkUrl);
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				}
			}
		});
		mMsgText = (TextView)view.findViewById(R.id.LutMsgText);
		mImgLink = (ImageView)view.findViewById(R.id.imgLink);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		// The application object must be a LutApplication; its queue is shared, not owned here.
		mVolleyQueue = ((LutApplication) getActivity().getApplication()).volleyQueue;
		mAdapter = new AppItemAdapter(getActivity());
		sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

		// A fresh start shows the cached JSON at once and then asks the network; a restore reuses
		// saved state without a request.
		if (savedInstanceState == null) {
			mCurrentAppList = new ArrayList<AppItem>();
			mCurrentMessage = new MessageItem();
			mAlertOpened = false;
			
			String appMsg = sp.getString(EXTRA_APP_MSG, null);
			if (appMsg != null) {
				updateAppMsg(appMsg);
			}
			// false marks this as an automatic load rather than a user reload.
			getAppItemList(false);
		}
		else {
			mCurrentAppList = savedInstanceState.getParcelableArrayList(EXTRA_LISTDATA);
			mCurrentMessage = savedInstanceState.getParcelable(EXTRA_MSGDATA);
			mAlertOpened = savedInstanceState.getBoolean(EXTRA_ALERT_OPENED);
			
			updateMessage(mCurrentMessage);
			mAdapter.clear();

			// A missing saved list is replaced by an empty one so later merges have a list to add
			// to.
			if (mCurrentAppList == null) {
				mCurrentAppList = new ArrayList<AppItem>();
			}
			else {
				mAdapter.addAll(mCurrentAppList);
			}
			
			mDrawerListView.setAdapter(mAdapter);
		}
	}

	public boolean isDrawerOpen() {
		// Returns false before setUp, when there is no layout to ask.
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	/**
	 * Users of this fragment must call this method to set up the navigation drawer interactions.
	 *
	 * @param fragmentId   The android:id of this fragment in its activity's layout.
	 * @param drawerLayout The DrawerLayout containing this fragment's UI.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		// The view found by fragmentId is the one opened, closed and tested in isDrawerOpen.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;

		// set a custom shadow that overlays the main content when the drawer opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		ActionBar actionBar = getActionBar();
		if (null != actionBar) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the navigation drawer and the action bar app icon.
		mDrawerToggle = new ActionBarDrawerToggle(
				getActivity(),                    /* host Activity */
				mDrawerLayout,                    /* DrawerLayout object */
				R.drawable.ic_drawer,             /* nav drawer image to replace 'Up' caret */
				R.string.navigation_drawer_open,  /* "open drawer" description for accessibility */
				R.string.navigation_drawer_close  /* "close drawer" description for accessibility */
		) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				// isAdded guards against drawer events arriving after detach, when getActivity
				// would be null.
				if (isAdded()) {
					// Clears the reload marker that a user reload set through getAppItemList.
					mAdapter.setReloadIcon(false);
					getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				if (isAdded()) {
					getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
					// Saved in the bundle, so one opening stops lower alert levels from reopening
					// the drawer even after recreation.
					mAlertOpened = true;
				}
			}
		};

		// Defer code dependent on restoration of previous instance state.
		mDrawerLayout.post(new Runnable() {
			@Override
			public void run() {
				mDrawerToggle.syncState();
			}
		});

		// Registered only after the toggle exists, since it is the toggle that receives drawer
		// events.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	/**
	 * Closes the drawer before reporting, so the host acts with the drawer already shutting.
	 */
	private void selectItem(int position) {
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
		if (mCallbacks != null) {
			String pn;
			boolean isInstalled;
			if (position == MENU_QUIT) {
				pn = ACTION_QUIT;
				isInstalled = false;
			}
			else {
				// Positions index the adapter, which updateAppMsg fills from the sorted list, so
				// row and item stay aligned.
				pn = mAdapter.getItem(position).packageName;
				isInstalled = mAdapter.getItem(position).isInstalled;
			}
			mCallbacks.onNavigationDrawerItemSelected(pn, isInstalled);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A pending answer would update this fragment's views after they are gone. Only this
		// fragment's request: a new main screen may already have sent its own under the same tag.
		if (mAppListRequest != null) {
			mAppListRequest.cancel();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mCallbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The same three values that onActivityCreated reads back when savedInstanceState is not
		// null.
		outState.putParcelableArrayList(EXTRA_LISTDATA, mCurrentAppList);
		outState.putParcelable(EXTRA_MSGDATA, mCurrentMessage);
		outState.putBoolean(EXTRA_ALERT_OPENED, mAlertOpened);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forward the new configuration the drawer toggle component.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// If the drawer is open, show the global app actions in the action bar. See also
		// showGlobalContextActionBar, which controls the top-left area of the action bar.
		if (mDrawerLayout != null && isDrawerOpen()) {
			inflater.inflate(R.menu.app_list, menu);
			showGlobalContextActionBar();
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes home icon taps, which open or close the drawer, before any menu item
		// is checked.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		if (item.getItemId() == R.id.action_app_list_reload) {
			// true marks a user reload, which the adapter shows until the drawer closes.
			getAppItemList(true);

			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void showGlobalContextActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setLogo(R.drawable.acb_icon_kantan);
		actionBar.setTitle(R.string.lut_top_menu);
	}

	private ActionBar getActionBar() {
		Activity activity = getActivity();
		return activity == null ? null : activity.getActionBar();
	}

	/**
	 * Callbacks interface that all activities using this fragment must implement.
	 */
	public static interface NavigationDrawerCallbacks {
		/**
		 * Called when an item in the navigation drawer is selected.
		 */
		void onNavigationDrawerItemSelected(String packageName, boolean isInstalled);
	}


	/**
	 * Volley calls the listeners on the main thread; an error changes nothing, so the current list
	 * and message stay shown.
	 */
	private void getAppItemList(final boolean clearflag) {
		StringRequest req =new StringRequest(Method.GET, APP_LIST_URL,
				new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// setReloadIcon and the merge run only for a non-null body.
				if (response != null) {
					mAdapter.setReloadIcon(clearflag);
					
					updateAppMsg(response);
				}
			}
		},
		new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		req.setTag(TAG_REQ_APP_LIST);
		mAppListRequest = req;
		mVolleyQueue.add(req);
	}


	/**
	 * Runs with null JSON as well; then it skips parsing and just rebuilds the adapter from the
	 * current list.
	 */
	private void updateAppMsg(String json) {
		
		if (json != null) {
			try {
				// Language code of the default locale, used as key into APPNAME and MESSAGE, with
				// "default" as the fallback.
				String localeLanguage = Locale.getDefault().getLanguage();
				Log.d("Locale Language", localeLanguage);

				// get whole json text data
				JSONObject jo = new JSONObject(json);
				JSONArray jaApplist = JSONUtils326.getJSONArray(jo, "APPLIST");
				JSONObject joAppNames = JSONUtils326.getJSONObject(jo, "APPNAME");
				JSONObject joMessage = JSONUtils326.getJSONObject(jo, "MESSAGE");

				// get application item list
				JSONArray jaAppName = JSONUtils326.getJSONArray(joAppNames, localeLanguage);
				if (jaAppName == null) {
					jaAppName = JSONUtils326.getJSONArray(joAppNames, "default");
				}
				if (jaAppName != null) {
					// The i-th APPNAME entry names the i-th APPLIST entry, so both arrays are read
					// with the same index.
					int j = jaApplist.length();
					for(int i = 0; i < j; i++) {
						JSONObject joAppData = JSONUtils326.getJSONObject(jaApplist, i);
						int order = JSONUtils326.getInt(joAppData, "ORDER");
						boolean newflag = JSONUtils326.getInt(joAppData, "NEW") != 0;
						int lutId = JSONUtils326.getInt(joAppData, "LUID");
						String iconFileName = JSONUtils326.getString(joAppData, "ICON");
						String packageName  = JSONUtils326.getString(joAppData, "PACKAGE");
						int versionCode     = JSONUtils326.getInt(joAppData, "VERSION");
						long update         = FormatUtils326.longDateUTC(JSONUtils326.getString(joAppData, "UPDATE"));

						JSONObject joAppName = JSONUtils326.getJSONObject(jaAppName, i);
						String appName      = JSONUtils326.getString(joAppName, "NAME");
						String description  = JSONUtils326.getString(joAppName, "DESCRIPTION");

						// The candidate is matched against listed entries through indexOf, so
						// matching follows AppItem.equals.
						AppItem ai = new AppItem(lutId, appName, description, iconFileName,
								packageName, versionCode, update, false, newflag, false, order);

						// look for the same item in the current list
						int idx = mCurrentAppList.indexOf(ai);
						// ORDER is both sort key and visibility: with order 3 an unknown item is
						// appended and a known one is updated; with order 0 a known item is
						// removed and an unknown one ignored.
						if (idx == -1 && ai.order > 0) {
							// not found
							mCurrentAppList.add(ai);
						}
						else if (ai.order > 0) {
							// Fields are copied only when the fetched UPDATE is later; the listed
							// item's new flag is left as it was.
							AppItem ci = mCurrentAppList.get(idx);
							// already listed, check update time
							if (ci.update < ai.update) {
								ci.appName = ai.appName;
								ci.description = ai.description;
								ci.iconFileName = ai.iconFileName;
								ci.packageName = ai.packageName;
								ci.update = ai.update;
								ci.order = ai.order;
								ci.versionCode = ai.versionCode;
							}
						}
						else if (idx != -1) {
							// order <= 0 ==> not display in the list. so remove it
							mCurrentAppList.remove(idx);
						}
					}
				}

				// sorting
				Collections.sort(mCurrentAppList, new AppListComparator());

				// get message item list
				JSONObject joLocalMessage = JSONUtils326.getJSONObject(joMessage, localeLanguage);
				if (joLocalMessage == null) {
					joLocalMessage = JSONUtils326.getJSONObject(joMessage, "default");
				}
				// With neither a localized nor a default message the stored one is cleared;
				// otherwise it is replaced only by a later UPDATE.
				if (joLocalMessage == null) {
					mCurrentMessage.clear();
				}
				else {
					long update = FormatUtils326.longDateUTC(JSONUtils326.getString(joLocalMessage, "UPDATE"));
					// check update
					if (mCurrentMessage.update < update) {
						mCurrentMessage.update = update;
						mCurrentMessage.alertLevel = JSONUtils326.getInt(joLocalMessage, "ALERT");
						mCurrentMessage.messageText = JSONUtils326.getString(joLocalMessage, "TEXT");
						mCurrentMessage.linkUrl = JSONUtils326.getString(joLocalMessage, "LINK");

					}
				}
				updateMessage(mCurrentMessage);

				// Reached only when parsing finished without a JSONException, so the cache holds
				// the last text that parsed fully.
				sp.edit().putString(EXTRA_APP_MSG, json).commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// generate current app list
		mAdapter.clear();
		// The adapter is rebuilt even if parsing failed, from whatever mCurrentAppList already
		// holds.
		Activity activity = getActivity();
		if (activity != null) {
			// Install state is worked out again on every call: listed VERSION 5 with installed
			// versionCode 4 gives isInstalled true, isUp true and isNew false.
			List<PackageInfo> installList = activity.getPackageManager().getInstalledPackages(0);
			if (mCurrentAppList != null) {
				for(AppItem ai : mCurrentAppList) {
					ai.isInstalled = false;
					ai.isUp = false;
					for(PackageInfo pi : installList) {
						if (pi.packageName.equals(ai.packageName)) {
							ai.isInstalled = true;
							ai.isNew = false;
							if (pi.versionCode < ai.versionCode) {
								ai.isUp = true;
							}
							break;
						}
					}
				}
				// set data to the adapter
				mAdapter.addAll(mCurrentAppList);
			}
		}

		// The adapter is set again so the list shows the rebuilt contents.
		mDrawerListView.setAdapter(mAdapter);

		// open the drawer for alert levels above 4, or above 1 until the drawer has been opened
		if (mCurrentMessage.alertLevel > 4 || (mCurrentMessage.alertLevel > 1 && !mAlertOpened)) {
			mDrawerLayout.openDrawer(mFragmentContainerView);
		}
	}

	/**
	 * A null item leaves the views unchanged; empty text hides the whole box.
	 */
	private void updateMessage(MessageItem msgItem) {
		if (msgItem != null) {
			if (TextUtils.isEmpty(msgItem.messageText)) {
				// no message text data to display
				mMsgBox.setVisibility(View.GONE);
			}
			else {
				mMsgText.setText(msgItem.messageText);
				mMsgBox.setVisibility(View.VISIBLE);

				String c;
				// Level 2, for example, picks MSG_BOX_LEVEL2, and a level of 7 falls back to
				// MSG_BOX_LEVEL0.
				switch (msgItem.alertLevel) {
				case 0:
					c = MSG_BOX_LEVEL0;
					break;
				case 1:
					c = MSG_BOX_LEVEL1;
					break;
				case 2:
					c = MSG_BOX_LEVEL2;
					break;
				case 3:
					c = MSG_BOX_LEVEL3;
					break;
				case 4:
					c = MSG_BOX_LEVEL4;
					break;
				default:
					c = MSG_BOX_LEVEL0;
					break;
				}

				mMsgBox.setBackgroundColor(Color.parseColor(c));
				
				// The link icon shows only when tapping the box would open something.
				if (TextUtils.isEmpty(msgItem.linkUrl)) {
					mImgLink.setVisibility(View.GONE);
				}
				else {
					mImgLink.setVisibility(View.VISIBLE);
				}
			}
		}
	}

}
