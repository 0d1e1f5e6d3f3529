/*
 * Binds the message center's list rows from a MessageProvider and starts attachment downloads.
 * getView picks one of three row shapes (an empty-list placeholder, an incoming cell or an
 * outgoing cell) and keeps the shape in a ViewHolder stored as the row's tag, so a recycled row is
 * reused only when its shape matches. Message status drives each row: downloadAttachment sets
 * status 2 and registers a progress bar with the provider, and ImageDownloadCallback later sets 1
 * on a saved image or 3 on a failed request. Each change posts to a RefreshHandler that calls
 * notifyDataSetChanged, which re-runs getView. setMessProvider must be called before
 * downloadAttachment; until it is, a single placeholder row shows.
 */
package com.quamerio.base.tabs.message_center;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.api.net.ApiClient;
import com.api.net.DataStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quamerio.apn.client.AppMessage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quamerio.zhaohuochediaoche.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MessageListAdapter extends BaseAdapter {

    /**
     * Read directly by OpenFileClickListener and ImageDownloadCallback for resources, toasts and
     * starting activities.
     */
    protected Context context;
    private LayoutInflater inflater;

    /**
     * Resolved by name in the constructor; getIdentifier yields 0 when no layout of that name
     * exists in the app's package.
     */
    private int normalCellLayout;

    /**
     * Layout inflated for incoming rows; it starts equal to the normal layout, and only
     * setIncomingCellLayout changes it.
     */
    private int incomingCellLayout;

    private int outgoingCellLayout;

    /**
     * Package-visible so ImageDownloadCallback can write status and local link; it stays null
     * until setMessProvider, and getView treats null as an empty list.
     */
    MessageProvider messageProvider;
    DataStore imageLoader;

    public MessageListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        imageLoader = new DataStore(context);
        normalCellLayout = context
                .getResources()
                .getIdentifier("adapter_base_message_center_incoming",
                        "layout", context.getPackageName());
        incomingCellLayout = normalCellLayout;
        outgoingCellLayout = normalCellLayout;
    }

    @Override
    public final int getCount() {
        // Starts at 1 so the placeholder row appears: no provider or 0 messages gives 1, while 5
        // messages gives 5.
        int count = 1;
        if (getMessProvider() != null) {
            int messageCount = getMessProvider().getTotalCount();
            if (messageCount > 0) {
                count = messageCount;
            }
        }
        return count;
    }

    @Override
    public final Object getItem(final int position) {
        // Rows carry no item object or id; ItemClickListener looks messages up by position through
        // the provider instead.
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    public final MessageProvider getMessProvider() {
        return messageProvider;
    }

    public final int getNormalCellLayout() {
        return normalCellLayout;
    }

    @Override
    public final View getView(final int position, View convertView,
            final ViewGroup parent) {

        ViewHolder mHolder = null;

        // A recycled row brings its ViewHolder in the tag; the holder is reused only if its type
        // matches the kind of row about to be drawn, otherwise a fresh view is inflated.
        if (convertView != null)
            mHolder = (ViewHolder) convertView.getTag();

        // With no provider or no messages, every position shows the single placeholder cell.
        if (getMessProvider() == null || getMessProvider().getTotalCount() <= 0) {
            // Type 0 is the placeholder; a recycled placeholder keeps its text, so nothing is
            // rebound here.
            if (mHolder == null || mHolder.getType() != 0) {
                mHolder = new ViewHolder();
                mHolder.setType(0);
                int cellId = context
                        .getResources()
                        .getIdentifier("adapter_base_message_center_nomessage",
                                "layout", context.getPackageName());
                convertView = inflater.inflate(cellId, null);
                mHolder.bodyLabel = (TextView) convertView
                        .findViewById(R.id.bodyLabel);
                convertView.setTag(mHolder);
                mHolder.bodyLabel.setText(context.getResources().getString(
                        R.string.message_center_noMessageForNow));
            }
        } else {
            AppMessage message = getMessProvider().getMessageAtPos(position);
            if (message == null)
                convertView = null;
            else {

                // Incoming rows are type 1 and all others type 2; the two can use different
                // layouts, so a holder of one type cannot bind the other.
                if (message.isIncoming()) {

                    if (mHolder == null || mHolder.getType() != 1) {

                        mHolder = new ViewHolder();
                        convertView = inflater.inflate(incomingCellLayout,
                                null);
                        mHolder.setType(1);
                        mHolder.titleLabel = (TextView) convertView
                                .findViewById(R.id.titleLabel);
                        mHolder.infoLabel = (TextView) convertView
                                .findViewById(R.id.infoLabel);
                        mHolder.bodyLabel = (TextView) convertView
                                .findViewById(R.id.bodyLabel);
                        mHolder.readImage = (ImageView) convertView
                                .findViewById(R.id.messageReadImage);
                        mHolder.statusImage = (ImageView) convertView
                                .findViewById(R.id.statusImage);
                        mHolder.attachmentLayout = (LinearLayout) convertView
                                .findViewById(R.id.attachment_layout);
                        mHolder.thumbnailImage = (ImageView) convertView
                                .findViewById(R.id.thumbnailButton);
                        mHolder.openFileButton = (Button) convertView
                                .findViewById(R.id.openFileButton);
                        mHolder.downloadFileButton = (Button) convertView
                                .findViewById(R.id.downloadFileButton);
                        convertView.setTag(mHolder);

                    }
                } else if (mHolder == null || mHolder.getType() != 2) {

                    mHolder = new ViewHolder();
                    convertView = inflater.inflate(outgoingCellLayout, null);
                    mHolder.setType(2);
                    mHolder.titleLabel = (TextView) convertView
                            .findViewById(R.id.titleLabel);
                    mHolder.infoLabel = (TextView) convertView
                            .findViewById(R.id.infoLabel);
                    mHolder.bodyLabel = (TextView) convertView
                            .findViewById(R.id.bodyLabel);
                    mHolder.readImage = (ImageView) convertView
                            .findViewById(R.id.messageReadImage);
                    mHolder.statusImage = (ImageView) convertView
                            .findViewById(R.id.statusImage);

                    mHolder.attachmentLayout = (LinearLayout) convertView
                            .findViewById(R.id.attachment_layout);

                    mHolder.thumbnailImage = (ImageView) convertView
                            .findViewById(R.id.thumbnailButton);
                    mHolder.openFileButton = (Button) convertView
                            .findViewById(R.id.openFileButton);
                    mHolder.downloadFileButton = (Button) convertView
                            .findViewById(R.id.downloadFileButton);
                    convertView.setTag(mHolder);

                }

                // Everything below runs on every bind, new or recycled, so each view state set for
                // one message must be reset for the next.
                try {
                    SimpleDateFormat form = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm");
                    mHolder.titleLabel
                            .setText(message.getTitle() == null ? context
                                    .getResources().getString(
                                            R.string.quamerioAPN_noTitle) : message
                                    .getTitle());

                    mHolder.statusImage.setVisibility(View.VISIBLE);

                    // A recycled holder may still show the progress bar of the message it held
                    // before; the bar is detached here and re-added below only for status 2.
                    if (mHolder.progressBar != null)
                        mHolder.attachmentLayout
                                .removeView(mHolder.progressBar);
                    mHolder.openFileButton.setVisibility(View.GONE);
                    mHolder.downloadFileButton.setVisibility(View.GONE);

                    // The welcome message keeps its status icon hidden; the status chain below
                    // only swaps images or hides the icon, and never shows it again.
                    if (!TextUtils.isEmpty(message.getmKey())
                            && message.getmKey().equals(
                            context.getResources().getString(
                                    R.string.welcome_word))) {
                        mHolder.statusImage.setVisibility(View.INVISIBLE);
                    }


                    // Icon by status: 2 shows away, 1 shows online but only for outgoing messages,
                    // 3 shows the delete icon; anything else, such as an incoming status-1
                    // message, hides the icon.
                    if (message.getStatus() == 2) {
                        mHolder.statusImage
                                .setImageResource(android.R.drawable.presence_away);
                    } else if (message.getStatus() == 1 && !message.isIncoming()) {
                        mHolder.statusImage
                                .setImageResource(android.R.drawable.presence_online);
                    } else if (message.getStatus() == 3) {
                        mHolder.statusImage
                                .setImageResource(android.R.drawable.ic_delete);
                    } else
                        mHolder.statusImage
                                .setVisibility(View.INVISIBLE);

                    String attLink = message.getAttachmentLink();

                    // A link made only of spaces counts as no attachment.
                    if (attLink != null && attLink.trim().length() > 0) {
                        // Height is reset to wrap content because a recycled row may have been
                        // collapsed to 0 in the no-attachment branch.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHolder.attachmentLayout
                                .getLayoutParams();
                        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        mHolder.attachmentLayout.setLayoutParams(params);

                        mHolder.attachmentLayout
                                .setVisibility(View.VISIBLE);

                        new DisplayImageOptions.Builder()
                                .showImageForEmptyUri(
                                        R.drawable.quamerio_share_broken_file)
                                .showImageOnFail(
                                        R.drawable.quamerio_share_broken_file)
                                .cacheInMemory(true).cacheOnDisk(true)
                                .considerExifParams(true).build();

                        // Glide first shows a preview at a tenth of the image size and caches both
                        // the source and the transformed image on disk.
                        Glide.with(context)
                                .load(attLink)
                                .thumbnail(0.1f)
                                .dontAnimate()
                                .diskCacheStrategy(
                                        DiskCacheStrategy.ALL)
                                .into(mHolder.thumbnailImage);

                        // Download is offered only for incoming messages that have no local link
                        // yet; the status checks below may hide the button again.
                        if (message.isIncoming()) {
                            if (message.getAttachmentLocalLink() == null) {

                                mHolder.downloadFileButton
                                        .setVisibility(View.VISIBLE);
                                mHolder.downloadFileButton
                                        .setOnClickListener(new AttachmentDownloadClickListener(
                                                this, message.getAttachmentLink(), message.getId()));

                            }
                        }

                        // Status 2 is set by downloadAttachment; the bar registered there is
                        // looked up by message id and moved into this row.
                        if (message.getStatus() == 2) {
                            mHolder.downloadFileButton
                                    .setVisibility(View.GONE);
                            mHolder.progressBar = getMessProvider()
                                    .findProgressBarById(message.getId());
                            if (mHolder.progressBar != null) {
                                // The bar may still sit in the row this message was bound to before.
                                if (mHolder.progressBar.getParent() != null)
                                    ((ViewGroup) mHolder.progressBar.getParent())
                                            .removeView(mHolder.progressBar);
                                mHolder.attachmentLayout
                                        .addView(mHolder.progressBar);
                            }

                        } else if (message.getStatus() == 1) {
                            mHolder.downloadFileButton
                                    .setVisibility(View.GONE);
                            mHolder.openFileButton
                                    .setVisibility(View.VISIBLE);

                            mHolder.openFileButton
                                    .setOnClickListener(new OpenFileClickListener(
                                            this, message.getAttachmentLocalLink()));
                        }

                    } else {

                        // Making the layout invisible with zero height means rows without an
                        // attachment take no space for it.
                        mHolder.attachmentLayout.setVisibility(View.INVISIBLE);

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHolder.attachmentLayout
                                .getLayoutParams();
                        params.height = 0;
                        mHolder.attachmentLayout.setLayoutParams(params);
                    }

                    // getSendDate is passed to Date as milliseconds since the epoch and shown as
                    // year-month-day hours:minutes.
                    mHolder.infoLabel.setText(form.format(new Date(message
                            .getSendDate())));
                    mHolder.bodyLabel.setText(message.getBody());
                    // The label is kept unfocusable so it does not take focus from the row, which
                    // would stop the list's item clicks.
                    mHolder.bodyLabel.setFocusable(false);
                    mHolder.bodyLabel.setFocusableInTouchMode(false);

                    // Read messages collapse the unread marker to zero width; unread ones get a
                    // width of 20 pixels.
                    if (message.isRead())
                        mHolder.readImage.getLayoutParams().width = 0;
                    else
                        mHolder.readImage.getLayoutParams().width = 20;
                } catch (Exception e) {
                    // A failure partway through binding is printed, and the partly bound row is
                    // still returned.
                    e.printStackTrace();
                }
            }
        }

        return convertView;
    }

    /**
     * Synchronized on the adapter. Order matters here: status 2 and the registered bar must exist
     * before the refresh, so the re-bound row already shows the bar when the download starts.
     */
    final synchronized void downloadAttachment(String url, long messageId) {

        // A Handler made with no arguments binds to the calling thread's Looper, so this must run
        // on a looper thread such as the UI thread, where the refreshes then run.
        final Handler refreshHandler = new RefreshHandler(this);

        ApiClient ac = ApiClient.getInstance(context);

        messageProvider.setMessageStatus(messageId, 2);
        // Inflated with no parent; getView later adds it to the attachment layout of whichever row
        // shows this message.
        ProgressBar pb = (ProgressBar) inflater.inflate(
                R.layout.fragment_base_message_center_base_operation_progressbar, null);
        messageProvider.addProgressBar(messageId, pb);
        refreshHandler.sendEmptyMessage(1);

        // ApiClient gets the same bar, and the callback gets the same handler so its later status
        // change also redraws the list.
        ac.downloadImageFromUrl(url, pb, new ImageDownloadCallback(this, messageId,
                refreshHandler));

    }

    /**
     * Takes effect for rows inflated afterwards; a recycled row of matching type keeps its old
     * layout.
     */
    public final void setIncomingCellLayout(int incomingCellLayout) {
        this.incomingCellLayout = incomingCellLayout;
    }

    public final void setMessProvider(MessageProvider messProvider) {
        this.messageProvider = messProvider;
    }

    /**
     * Only changes what getNormalCellLayout returns; the incoming and outgoing layouts were copied
     * from it in the constructor and stay as they were.
     */
    public final void setNormalCellLayout(int cellLayout) {
        this.normalCellLayout = cellLayout;

    }

    public final void setOutgoingCellLayout(final int outgoingCellLayout) {
        this.outgoingCellLayout = outgoingCellLayout;
    }
}
