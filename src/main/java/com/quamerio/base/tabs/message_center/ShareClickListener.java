/*
 * Builds and launches a plain-text share chooser for the message shown in
 * MessageDetailLayoutBaseFragment. It first gathers store links from the fragment's project info
 * into one comma-separated string. Then, when the body is non-empty, it strips HTML from the body,
 * trims it to a word budget, and appends the app's share text and the links. The chooser is
 * started with FLAG_ACTIVITY_NEW_TASK on the fragment's context; any exception is printed, and the
 * chooser is not shown.
 */
package com.quamerio.base.tabs.message_center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.base.vo.nh.QRCodeinfor;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.zhaohuochediaoche.R;

final class ShareClickListener implements View.OnClickListener {

    ShareClickListener(MessageDetailLayoutBaseFragment fragment) {
        this.fragment = fragment;
    }

    final MessageDetailLayoutBaseFragment fragment;

    @Override
    public void onClick(View v) {
        try {
            String urls = "";

            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Only entries with store code 007 or 005 add text: 007 gets the android_version label
            // and 005 the Ios_version label. Each adds project name, label, link and a comma, so
            // the list ends with a comma.
            if (fragment.projectInfo != null && fragment.projectInfo.getQRCodeinforList().size() > 0) {
                for (QRCodeinfor info : fragment.projectInfo.getQRCodeinforList()) {
                    if (info.getPlatformStoreCode().equals("007") || info.getPlatformStoreCode().equals("005")) {

                        if (info.getPlatformStoreCode().equals("007")) {
                            String qrCodeLinks = info.getQRCodeLinks();
                            // The link is trimmed only for the check; blank links and the literal
                            // text null are skipped, and the appended value is the untrimmed link.
                            if (!TextUtils.isEmpty(qrCodeLinks)) {

                                qrCodeLinks = qrCodeLinks.trim();
                            }
                            if (!TextUtils.isEmpty(qrCodeLinks) && !qrCodeLinks.equals("null"))
                                urls += fragment.projectInfo.getProjectName() + fragment.resources.getString(R.string.android_version)
                                        + info.getQRCodeLinks() + ",";
                        } else if (info.getPlatformStoreCode().equals("005")) {

                            String qrCodeLinks = info.getQRCodeLinks();
                            if (!TextUtils.isEmpty(qrCodeLinks)) {

                                qrCodeLinks = qrCodeLinks.trim();
                            }
                            if (!TextUtils.isEmpty(qrCodeLinks) && !qrCodeLinks.equals("null")) {
                                urls += fragment.projectInfo.getProjectName() + fragment.resources.getString(R.string.Ios_version)
                                        + info.getQRCodeLinks() + ",";
                            }
                        }
                    }
                }
            }

            String messBody = fragment.message.getBody();
            String messTitle = fragment.message.getTitle();


            if (!TextUtils.isEmpty(messBody)) {
                messBody = ConvertUtils.filterHtmlTag(messBody);
                messBody = ConvertUtils.filterHtmlEncoding(messBody);

                // Each XXX in the share_extra string is replaced by the app name in double quotes.
                String sharestr = fragment.context.getResources().getString(
                        R.string.share_extra)
                        .replaceAll("(XXX)",
                                "\"" + AppsProjectInfo.getInstance(fragment.context).getAppName()
                                        + "\"");

                sharestr += "\n" + urls;
                // keep the shared text within 140 words
                int reduceWordCount = 140 - ConvertUtils
                        .getWordCount(sharestr);

                // Worked example: share text of 40 words leaves a budget of 100, so a 130-word
                // body is passed to splitString with 100, while an 80-word body is used whole. The
                // result is title, space, body, comma, share text.
                messBody = messTitle + " "
                        + (ConvertUtils.getWordCount(messBody) > reduceWordCount ?

                        ConvertUtils
                                .splitString(messBody, reduceWordCount)
                        : messBody) +



                        "," + sharestr;
            }



            // With an empty body, the extra holds the body unchanged, and neither the share text
            // nor the links are added.
            shareIntent.putExtra(Intent.EXTRA_TEXT, messBody);


            // NEW_TASK lets startActivity run from a context that is not an Activity.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.context.startActivity(Intent.createChooser(shareIntent,
                    fragment.resources.getString(R.string.quamerioAPN_messageShare)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
