/*
 * Watches one directory and reports a file that was created, then written, then closed after
 * writing, as one saved screenshot. newInstance keeps a single shared observer: the same path
 * reuses it and only swaps the listener, while a new path stops the old one and builds a fresh,
 * not yet started observer, so the caller must call startWatching. onEvent tracks one pending file
 * at a time through mCreatePath and mModifyFlag. The listener runs on FileObserver's own event
 * thread.
 */
package com.minenia.screenshot.android;

import android.os.FileObserver;

public class ShotObserver extends FileObserver {

    private String mPath;
    private String mCreatePath;
    private boolean mModifyFlag;
    private ShotObserverListener mListener;

    private static  ShotObserver mObserver;

    public static ShotObserver newInstance(String path, ShotObserverListener listener) {
        if (mObserver == null)
            mObserver = new ShotObserver(path, listener);
        else {
            // The existing observer keeps its watching state here, so a caller that calls
            // startWatching again on it starts nothing new.
            if (mObserver.mPath.equals(path))
                mObserver.mListener = listener;
            else {
                mObserver.stopWatching();
                mObserver = new ShotObserver(path, listener);
            }
        }

        return mObserver;
    }

    private ShotObserver(String path, ShotObserverListener listener) {
        super(path);
        mPath = path;
        mListener = listener;
    }

    public void onEvent(int event, String path) {
        // Events with no file name, and names ending in "r.png", are ignored.
        if (path == null || path.endsWith("r.png"))
            return;

        /*
        0x00000100 --> FileObserver.CREATE : The file is created.
        0x00000002 --> FileObserver.MODIFY : The file is written to.
        0x00000008 --> FileObserver.CLOSE_WRITE : The file, which was open for writing, was closed.
        */
        if ((event & FileObserver.CREATE) != 0)  {
            // A new CREATE replaces any file still pending, so only the most recent creation can
            // be reported.
            mCreatePath = path;
            mModifyFlag = false;
        }

        if ((event & FileObserver.MODIFY) != 0)
            mModifyFlag = true;

        // Example: CREATE a.png, MODIFY a.png, CLOSE_WRITE a.png calls onShotSaved(mPath +
        // "a.png"); a close with no MODIFY in between reports nothing.
        if ((event & FileObserver.CLOSE_WRITE) != 0 && mCreatePath != null) {
            if (mCreatePath.equals(path) && mModifyFlag) {
                mModifyFlag = false;
                // mPath is joined to the file name with no separator added, so it needs a trailing
                // separator to form a full path.
                mListener.onShotSaved(mPath + path);
                mCreatePath = null;
            }
        }
    }

    public interface ShotObserverListener {
        void onShotSaved(String path);
    }
}
