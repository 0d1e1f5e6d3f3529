/*
 * Runs before each draw of the observed view tree and repositions the fragment's submit button for
 * its layout type whenever the fragment has raised submitNeedsPlacing.
 */
package com.quamerio.shell.tabs.flexi_form.layout2;

import android.view.ViewTreeObserver;

final class SubmitBtnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final Flexi_FormLayout2Fragment fragment;

    SubmitBtnPreDrawListener(Flexi_FormLayout2Fragment fragmentLayout2Fragment) {
        fragment = fragmentLayout2Fragment;
    }

    /**
     * 重新调整提交按钮的位置
     */
    @Override
    public boolean onPreDraw() {
        if (fragment.submitNeedsPlacing) {
            fragment.adjustSubmitButtonPosition(fragment.layouttype);
            // Clearing the flag keeps later frames from repositioning again until the fragment
            // sets it.
            fragment.submitNeedsPlacing = false;
        }
        return true;
    }

}
