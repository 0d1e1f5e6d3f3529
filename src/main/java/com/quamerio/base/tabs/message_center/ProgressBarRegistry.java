/*
 * Maps message ids to the progress bars shown while their attachments download. The map is created
 * on the first accepted put; until then, finds return null and getSize returns 0. Puts ignore
 * negative ids and null bars, deletes ignore negative ids and an empty map, and a repeated put for
 * an id replaces its bar.
 */
package com.quamerio.base.tabs.message_center;

import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProgressBarRegistry {
    Map<Long, ProgressBar> progressBars;

    public final void debug() {
        if (progressBars != null) {
            for (Iterator<Long> it = progressBars.keySet().iterator(); it.hasNext();) {
                Long id = it.next();
                ProgressBar pb = progressBars.get(id);
            }
        }
    }

    public final synchronized void deleteProgressBar(final long messageId) {
        if (messageId >= 0 && progressBars != null && progressBars.size() > 0) {
            // Writes lock both the registry and the map; finds and getSize take neither lock.
            synchronized (progressBars) {
                progressBars.remove(messageId);
            }
        }
    }

    /**
     * Boxes the id and uses the Long overload, which returns null for a null id or when nothing
     * was put.
     */
    public final ProgressBar findProgressBarById(final long id) {
        return findProgressBarById(new Long(id));
    }

    public final ProgressBar findProgressBarById(final Long longId) {
        ProgressBar pb = null;
        if (longId == null || progressBars == null) {
            pb = null;
        } else {

            // Ids are boxed to Long on put, so Long keys match by value here.
            pb = progressBars.get(longId);
        }
        return pb;
    }

    public final int getSize() {
        if (progressBars == null) {
            return 0;
        } else {
            return progressBars.size();
        }
    }

    public final synchronized void putProgressBar(final long messageId, final ProgressBar pb) {
        if (messageId >= 0 && pb != null) {
            if (progressBars == null) {
                progressBars = new HashMap<Long, ProgressBar>();
            }
            synchronized (progressBars) {
                progressBars.put(messageId, pb);
            }
        }
    }
}
