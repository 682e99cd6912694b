package com.mivonex.hemophilia.ui.people.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.barryzeha.dotsloadingview.components.DotsLoadingComponent;
import com.mivonex.hemophilia.databinding.RowConversationBinding;
import com.mivonex.hemophilia.databinding.RowConversationMeBinding;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.model.greendao.Message;
import com.mivonex.hemophilia.model.greendao.User;
import com.mivonex.hemophilia.utils.CustomClickUrlSpan;
import com.mivonex.hemophilia.utils.MHDateUtils;
import com.mivonex.hemophilia.utils.MessageUtils;
import com.mivonex.hemophilia.utils.ViewUtils;

import java.util.List;

/**
 * Rows of one conversation. Messages the user sent use row_conversation_me, messages sent to one
 * of the granted usernames use row_conversation. The row at the last read position carries the
 * unread marker.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.MessageViewHolder> {
    private static final int IS_RECEIVED = 1;
    private static final int IS_SENT = 2;

    private List<Message> mItems;
    private final Account mAccount;
    public final List<String> mGrantedUsernames;
    private int mLastReadPosition;
    private CustomClickUrlSpan.OnSpannableClickListener mClickListener;

    public ConversationAdapter(List<Message> items, Account account, List<String> grantedUsernames,
            Integer lastReadPosition) {
        this.mItems = items;
        this.mAccount = account;
        this.mGrantedUsernames = grantedUsernames;
        // No position yet means no marker.
        this.mLastReadPosition = lastReadPosition == null ? -1 : lastReadPosition;
    }

    public void setClickListener(CustomClickUrlSpan.OnSpannableClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * The marker is drawn above the message at lastReadPosition; a position equal to the list size
     * or below zero shows none.
     */
    public void setLastReadPosition(List<Message> items, int lastReadPosition) {
        this.mItems = items;
        this.mLastReadPosition = lastReadPosition;
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).isSentToUser(mGrantedUsernames) ? IS_RECEIVED : IS_SENT;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == IS_SENT) {
            RowConversationMeBinding binding = RowConversationMeBinding.inflate(inflater, parent, false);
            return new MessageViewHolder(binding.getRoot(), binding.conversationMessageUnread,
                    binding.messageAvatar, binding.messageLoadingIndicator, binding.messageTextBody,
                    binding.messageTime, binding.messageUserName);
        }
        RowConversationBinding binding = RowConversationBinding.inflate(inflater, parent, false);
        return new MessageViewHolder(binding.getRoot(), binding.conversationMessageUnread,
                binding.messageAvatar, binding.messageLoadingIndicator, binding.messageTextBody,
                binding.messageTime, binding.messageUserName);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        Message message = mItems.get(position);
        Context context = holder.itemView.getContext();

        holder.unread.setVisibility(position == mLastReadPosition ? View.VISIBLE : View.GONE);

        if (getItemViewType(position) == IS_SENT) {
            holder.userName.setText(mAccount.getDisplayName());
            ViewUtils.loadProfileImage(context, holder.avatar, mAccount.getAvatarThumb() != null ? mAccount.getAvatarThumb() : mAccount.getAvatar(), mAccount.getType());
        } else {
            User sender = message.getUser_from();
            if (sender != null) {
                holder.userName.setText(sender.getDisplayName());
                ViewUtils.loadProfileImage(context, holder.avatar, sender.getDisplayableAvatarUrl(), sender.getType());
            } else {
                holder.userName.setText(message.getFrom());
                ViewUtils.loadProfileImage(context, holder.avatar, null, null);
            }
        }

        holder.textBody.setText(message.getText() != null ? message.getText() : "");
        MessageUtils.linkifyUrl(holder.textBody, MessageUtils::defaultDisplayUrl, mClickListener);

        // A message not yet on the server shows the dots instead of its time.
        if (message.isSynchronized() || message.hasPlatformId()) {
            holder.loadingIndicator.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(MHDateUtils.timeToLocaleFormat(context, MHDateUtils.toEpocMillis(message.getCreatedAt())));
        } else {
            holder.loadingIndicator.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.GONE);
        }
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        protected final TextView unread;
        protected final ImageView avatar;
        protected final DotsLoadingComponent loadingIndicator;
        protected final TextView textBody;
        protected final TextView time;
        protected final TextView userName;

        public MessageViewHolder(View itemView, TextView unread, ImageView avatar,
                DotsLoadingComponent loadingIndicator, TextView textBody, TextView time, TextView userName) {
            super(itemView);
            this.unread = unread;
            this.avatar = avatar;
            this.loadingIndicator = loadingIndicator;
            this.textBody = textBody;
            this.time = time;
            this.userName = userName;
        }
    }
}
