/*
 * Opens a conversation with one user while signed in as another. It checks that a sent message
 * shows in the list at once and then reaches the server with the right sender and recipient. The
 * account created by the second signedUp call sends the message, and the first account is passed
 * to createConversationIntent as the one it goes to.
 */
package com.mivonex.hemophilia.ui.people

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.data.operations.dto.GetMessagesDto
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun typedMessageIsShownAndSentToThePerson() {
        val bea = signedUp("Bea")
        val ana = signedUp("Ana")
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java,
            ConversationActivity.createConversationIntent(context, bea.username)).setup().get()

        conversation.findViewById<EditText>(R.id.conversation_edittext).setText("See you on Monday")
        conversation.findViewById<View>(R.id.button_send).performClick()
        // The count is read right after the click with no waiting, so the message must be listed
        // before any server reply.
        assertEquals(1, conversation.findViewById<RecyclerView>(R.id.conversation_list).adapter!!.itemCount)

        val network = HiltEntryPoints.getNetworkDataSource(context)
        // The sender's messages are polled until one exists; single() then fails if more than one
        // was sent.
        waitFor { runBlocking { network.getMessages(GetMessagesDto(username = ana.username)).getOrThrow() }.isNotEmpty() }
        val sent = runBlocking { network.getMessages(GetMessagesDto(username = ana.username)).getOrThrow() }.single()
        assertEquals("See you on Monday", sent.text)
        assertEquals(ana.username, sent.from)
        assertEquals(bea.username, sent.to)
    }
}
