/*
 * Adapts AppItem entries to list rows that show an icon, title, description and badges. Icons are
 * cached as files in a fixed folder under the app's private files directory, created in the
 * constructor. getView loads a cached file when it exists and otherwise fetches the icon from the
 * remote icon base path. Each fetch is handed the cache path through the PicassoFileSave
 * transform. setReloadIcon switches every row bound afterwards to a forced network fetch. The
 * helpers add items directly or as AppItem objects built from raw fields, and copy the current
 * items out in adapter order.
 */
package com.minenia.utlib.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoTool;

import java.io.File;
import java.util.ArrayList;

public class AppItemAdapter extends ArrayAdapter<AppItem> {
    private static final String ICON_DIR = "utilities/applist/icons";
    private static final String APP_ICON_URL = "https://appdoc.example/utils/icon/";
    private String mIconDirPath;
    private Context mContext;
    private boolean mReloadflag;

    public AppItemAdapter(Context context) {
        super(context, 0);
        mContext = context;
        mReloadflag = false;
        // Ends with a separator, so a bare icon file name can be appended to form the cache path.
        mIconDirPath = context.getFilesDir().getPath() + File.separator+ICON_DIR+File.separator;
        File dir = new File(mIconDirPath);
        if(!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, which is why every badge below has its visibility set on each branch
        // instead of relying on the inflated defaults.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.app_item_layout, parent, false);
        }

        // Lookup view for data population
        AppItem item = getItem(position);

        ImageView icon = (ImageView) convertView.findViewById(R.id.LutMenuIcon);
        ImageView bdgInstalled = (ImageView) convertView.findViewById(R.id.LutInstalled);
        ImageView bdgNoInstall = (ImageView) convertView.findViewById(R.id.LutNoInstall);
        ImageView bdgNew = (ImageView) convertView.findViewById(R.id.LutBdgNew);
        ImageView bdgUp = (ImageView) convertView.findViewById(R.id.LutBdgUp);
        TextView title = (TextView) convertView.findViewById(R.id.LutMenuTitle);
        TextView subTitle = (TextView) convertView.findViewById(R.id.LutMenuSub);

        String saveFilePath = mIconDirPath + item.iconFileName;
        String url = APP_ICON_URL + item.iconFileName;
        // While the flag is set, the whole Picasso cache is cleared and the memory cache skipped
        // for every row bound, so each icon is downloaded again.
        if(mReloadflag) {
            // Always load from internet...
            PicassoTool.clearCache(Picasso.with(mContext));
            Picasso.with(mContext)
                    .load(url)
                    .skipMemoryCache()
                    .transform(new PicassoFileSave(saveFilePath))
                    .into(icon);

        } else {
            // Auto load icon into ImageView
            final File f = new File(saveFilePath);
            // A cached file on disk takes priority, so the network is used only for icons not yet
            // saved.
            if(f.exists()) {
                Picasso.with(mContext)
                        .load(f)
                        .into(icon);
            } else {
                Picasso.with(mContext)
                        .load(url)
                        .transform(new PicassoFileSave(saveFilePath))
                        .into(icon);
            }
        }

        // Set up badge visible
        if(item.isNew) {
            bdgNew.setVisibility(View.VISIBLE);
            bdgUp.setVisibility(View.GONE);
        } else {
            bdgNew.setVisibility(View.GONE);
            if(item.isUp) {
                bdgUp.setVisibility(View.VISIBLE);
            } else
                bdgUp.setVisibility(View.GONE);
        }

        // Exactly one of the installed or not-installed badges is visible for any item.
        if(item.isInstalled) {
            bdgInstalled.setVisibility(View.VISIBLE);
            bdgNoInstall.setVisibility(View.GONE);
        } else {
            bdgInstalled.setVisibility(View.GONE);
            bdgNoInstall.setVisibility(View.VISIBLE);
        }

        // Populate the text data into template view using the data object
        title.setText(item.appName);
        subTitle.setText(item.description);

        return convertView;
    }

    /**
     * Copies the items into a list sized to getCount().
     */
    public ArrayList<AppItem> getItemList() {
        int size = getCount();
        ArrayList<AppItem> itemList = new ArrayList<>(size);
        for(int index = 0; index < size; index++)
            itemList.add(getItem(index));
        return itemList;
    }

    public void addAll(ArrayList<AppItem> items) {
        super.addAll(items);
    }

    public void add(int lutId, String appName, String description, String iconPath, String packageName,
                    int versionCode, long update, boolean isInstalled, boolean isNew, boolean isUp,
                    int order) {
        AppItem item = new AppItem(lutId, appName, description, iconPath, packageName,
                versionCode, update, isInstalled, isNew, isUp, order);

        super.add(item);
    }

    /**
     * Takes effect only for rows bound after the call; rows already on screen keep their icons
     * until they are rebound.
     */
    public void setReloadIcon(boolean reloadflag) {
        mReloadflag = reloadflag;
    }
}
