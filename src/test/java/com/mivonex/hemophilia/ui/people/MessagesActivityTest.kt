/*
 * Checks the messages list for an incoming message. The second account sends one to the first
 * through the network data source, and the test logs back in as the first account. The list must
 * then show the sender with an unread marker. Tapping the row must open ConversationActivity for
 * the sender and, once loaded, mark the message read on the server. logIn drives
 * CredentialsViewModel directly on a LoginActivity instead of using its views.
 */
package com.mivonex.hemophilia.ui.people

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.await
import com.mivonex.hemophilia.data.operations.dto.GetMessagesDto
import com.mivonex.hemophilia.data.operations.dto.SendMessageDto
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.login.LoginActivity
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagesActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val network get() = HiltEntryPoints.getNetworkDataSource(context)

    /** Logs in again as an account [signedUp] made, as the login screen does. */
    private fun logIn(account: Account) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val credentials = ViewModelProvider(login)[CredentialsViewModel::class.java]
        // The password has to match the one signedUp used.
        credentials.logIn(account.email, "Secret-pass1")
        // await blocks until the live data is no longer loading, and getOrThrow then fails the
        // test on a login error.
        credentials.loginLiveData.await { !it.isLoading() }.getOrThrow()
    }

    @Test
    fun newMessageIsListedUnreadAndOpeningItMarksItRead() {
        val bea = signedUp("Bea")
        val ana = signedUp("Ana")
        runBlocking {
            network.sendMessage(SendMessageDto(toUsername = bea.username, username = ana.username, text = "How are you?")).getOrThrow()
        }
        // Needed because the later signedUp call left the sending account active.
        logIn(bea)

        val messages = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        val list = messages.findViewById<RecyclerView>(R.id.fragmentConversationListRv)
        waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)
        // The row shows the sender's first and last names.
        assertEquals("Ana Lopez", row.findViewById<TextView>(R.id.message_user_name).text.toString())
        assertEquals("How are you?", row.findViewById<TextView>(R.id.message_text_body).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.conversation_message_unread).visibility)

        row.performClick()
        val next = shadowOf(messages).nextStartedActivity
        // The interlocutor extra carries the sender's username into the conversation.
        assertEquals(ana.username, next.getStringExtra(ConversationActivity.EXTRA_INTERLOCUTOR_USERNAME))
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, next).setup().get()
        waitFor { conversation.findViewById<RecyclerView>(R.id.conversation_list).adapter!!.itemCount == 1 }
        // The read flag is checked from the recipient's side on the server.
        waitFor { runBlocking { network.getMessages(GetMessagesDto(username = bea.username)).getOrThrow() }.single().read }
    }
}
