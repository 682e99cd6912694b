package com.mivonex.hemophilia.ui.people.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.databinding.RowMessageBinding;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.model.greendao.Message;
import com.mivonex.hemophilia.model.greendao.User;
import com.mivonex.hemophilia.utils.MHDateUtils;
import com.mivonex.hemophilia.utils.ViewUtils;

import java.util.List;

/**
 * One row per conversation, each shown by its last message: the other party, the text, the time
 * and an unread dot when that message was sent to the user and not read yet.
 */
public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ConversationViewHolder> {
    private final List<Message> mMessages;
    private final Account mAccount;
    public final List<String> mGrantedUsernames;
    private final Context mContext;
    private OnMessageClickListener mOnItemClickListener;

    public MessagesAdapter(List<Message> messages, Account account, List<String> grantedUsernames, Context context) {
        this.mMessages = messages;
        this.mAccount = account;
        this.mGrantedUsernames = grantedUsernames;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnMessageClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mMessages != null ? mMessages.size() : 0;
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowMessageBinding binding = RowMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ConversationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        Message message = mMessages.get(position);
        RowMessageBinding binding = holder.binding;

        User interlocutor = message.getInterlocutor(mGrantedUsernames);
        if (interlocutor != null) {
            String name = interlocutor.getDisplayName();
            binding.messageUserName.setText(name != null ? name : mContext.getString(R.string.no_interlocutor_name));
            ViewUtils.loadProfileImage(mContext, binding.messageAvatar, interlocutor.getDisplayableAvatarUrl(), interlocutor.getType());
        } else {
            binding.messageUserName.setText(R.string.no_interlocutor_name);
            ViewUtils.loadProfileImage(mContext, binding.messageAvatar, null, null);
        }

        binding.messageTextBody.setText(message.getText() != null ? message.getText() : "");
        binding.messageTime.setText(MHDateUtils.timeToLocaleFormat(mContext, MHDateUtils.toEpocMillis(message.getCreatedAt())));

        boolean unread = !message.getRead() && message.isSentToUser(mGrantedUsernames);
        binding.conversationMessageUnread.setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected final RowMessageBinding binding;

        public ConversationViewHolder(RowMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onClick(view, mMessages.get(position));
            }
        }
    }
}
