/*
 * Backs the messaging screens by holding four LiveData streams: the conversation list, newly
 * fetched messages, the open conversation's messages and the conversation partner. Coroutines in
 * viewModelScope fill these streams from MessagesRepository and UsersRepository. Most loaders set
 * Loading on the calling thread first, then Success or Error once the coroutine ends. The open
 * conversation is the one named by selectedUsername, which loadConversation sets. Sending a
 * message, or polling with getNewMessages, re-reads the conversation list or the open conversation
 * only while that stream has active observers. lastRefreshAt records each poll so needsRefresh can
 * tell when the next one is due.
 */
package com.mivonex.hemophilia.ui.people

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.model.BaseUser
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.newversion.data.repository.MessagesRepository
import com.mivonex.hemophilia.newversion.data.repository.UsersRepository
import com.mivonex.hemophilia.newversion.utils.coroutines.launchSilent
import com.mivonex.hemophilia.ui.base.ResourceState
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * coroutineContext defaults to Dispatchers.Main, so the value assignments inside launched
 * coroutines run on the main thread, as LiveData.setValue requires.
 */
class MessagesViewModel @Inject constructor(
        internal val messagesRepository: MessagesRepository,
        private val usersRepository: UsersRepository,
        private val coroutineContext: CoroutineContext = Dispatchers.Main

) : ViewModel()
{
    private val TAG = MessagesViewModel::class.java.simpleName

    private val _conversationsLiveData : MutableLiveData<ResourceState<List<Message>>> = MutableLiveData()
    private val _newMessagesLiveData : MutableLiveData<ResourceState<List<Message>>> = MutableLiveData()
    private val _conversationMessagesLiveData  : MutableLiveData<ResourceState<List<Message>>> = MutableLiveData()
    private val _conversationUserLiveData   : MutableLiveData<ResourceState<BaseUser>> = MutableLiveData()

    /**
     * Assigned only inside loadConversation's coroutine, so it changes when that coroutine starts,
     * not when loadConversation is called.
     */
    var selectedUsername : String? = null
        private set

    private var job: Job = SupervisorJob()

    /**
     * Zero means no poll has run yet, and needsRefresh then reports true.
     */
    private var lastRefreshAt : Long = 0

    /**
     * Gives back cached messages only for the conversation currently selected; a null, empty or
     * different username yields an empty list, so one screen never shows another user's cached
     * conversation.
     */
    fun getLastConversationResult(username : String?) : List<Message> {

        if(username.isNullOrEmpty()) return emptyList()
        if(username!= selectedUsername) return emptyList()

        val result = _conversationMessagesLiveData.value

        return result?.getOrNull() ?: emptyList()
    }
    /**
     * Checks against the cached user's own username instead of selectedUsername, because loadUser
     * never sets selectedUsername.
     */
    fun getLastConversationUserResult(username: String?) : BaseUser? {
        if(username.isNullOrEmpty()) return null

        val user = _conversationUserLiveData.value?.getOrNull()
        return if(username == user?.username){
            user
        }else null
    }
    fun getLastConversationsResult() : List<Message> = _conversationsLiveData.value?.getOrNull() ?: emptyList()

    val conversationMessagesLiveData : LiveData<ResourceState<List<Message>>> get() = _conversationMessagesLiveData
    val conversationsLiveData : LiveData<ResourceState<List<Message>>> get() = _conversationsLiveData

    val newMessagesLiveData : LiveData<ResourceState<List<Message>>> get() = _newMessagesLiveData

    val conversationUserLiveData : LiveData<ResourceState<BaseUser>> get() = _conversationUserLiveData

    /**
     * False when no load has ever been started, since the stream then holds no value.
     */
    fun isLoadingConversations() : Boolean = _conversationsLiveData.value?.isLoading() ?: false

     /**
      * A failed unread lookup becomes an empty list, so flagMessagesAsRead is still called, just
      * with nothing to flag.
      */
     fun flagMessagesAsRead(conversationUsername : String, viewers :List<String>){
        launchSilent(coroutineContext, job) {
            viewModelScope.launch(coroutineContext) {
                val conversation = messagesRepository.getConversationUnreadMessages(conversationUsername,viewers)

                val messages = conversation.getOrNull() ?: emptyList()

                messagesRepository.flagMessagesAsRead(messages)
            }
        }
    }

    fun loadConversations(){
        // Set before the coroutine starts, so observers and isLoadingConversations see Loading
        // immediately.
        _conversationsLiveData.value = ResourceState.Loading()

        viewModelScope.launch(coroutineContext) {

            val result = messagesRepository.getConversations()
            if(result.isFailure) {
                // Falls back to a generic Error when the failed result carries no exception.
                _conversationsLiveData.value = ResourceState.Error(result.exceptionOrNull() ?: Error("Error loading data"))
                return@launch
            }

            val conversations =  result.getOrNull() ?: emptyList()

            // Runs before Success is posted, so observers receive messages with any user objects
            // that could be looked up already attached.
            loadMissingInterlocutor(conversations)

            _conversationsLiveData.value = ResourceState.Success(conversations)
        }
    }

    private suspend fun loadMissingInterlocutor(conversations : List<Message>)
    {
        // Selects conversations where either side's User object is absent; when none are absent,
        // no user lookups happen.
        val missingInterlocutorConversations = conversations.filter { msg -> msg.user_to == null || msg.user_from == null }

        if (missingInterlocutorConversations.isEmpty())  return

        //Get Missing Interlocutors/Participants
        val missedInterlocutors : MutableList<String> = mutableListOf()

        // For a message from ann to bob with only user_to missing, this adds bob. The same name
        // can be added more than once and is then looked up once per entry.
        missingInterlocutorConversations.forEach { conv ->
            if(conv.user_to == null)    missedInterlocutors.add(conv.to)
            if(conv.user_from == null)  missedInterlocutors.add(conv.from)
        }

        missedInterlocutors.forEach { username ->
            val user = usersRepository.getUser(username,true)

            // A null lookup result is skipped, leaving that side of the message unset.
            user?.let {
                assignMissing(missingInterlocutorConversations,it)
            }
        }
    }

    fun loadConversation(username : String){
        _conversationMessagesLiveData.value = ResourceState.Loading()

        viewModelScope.launch(coroutineContext) {
            selectedUsername = username
            // No error state is posted here; whatever list the repository returns is published as
            // Success.
            val messages = messagesRepository.getConversationMessages(username,true)
            _conversationMessagesLiveData.value = ResourceState.Success(messages)
        }
    }

    fun loadUser(username: String, forceRefresh : Boolean = false){
        viewModelScope.launch(coroutineContext) {
            val userResult = usersRepository.getContactOrUser(username,forceRefresh)
            if(userResult.isSuccess) _conversationUserLiveData.value = ResourceState.Success(userResult.getOrThrow())
            else {
                // Falls back to NotFoundException when the failed result carries no exception.
                val exception = userResult.exceptionOrNull() ?: Resources.NotFoundException("User Not Found")
                _conversationUserLiveData.value = ResourceState.Error(exception)
            }
        }
    }

    /**
     * On a failed send nothing is posted; only success stores the recipient and refreshes the open
     * conversation.
     */
    fun sendMessage(message: Message){
        launchSilent(coroutineContext, job) {
            viewModelScope.launch(coroutineContext) {

                val response = messagesRepository.sendMessage(message)

                if(response.isSuccess){
                    saveRecipient(message)
                    postNewMessageInConversationIfNeeded(response.getOrThrow())
                }
            }
        }
    }

    private suspend fun postNewMessageInConversationIfNeeded(message : Message)
    {
        // Skips the reload when no screen is observing the conversation.
        if(!_conversationMessagesLiveData.hasActiveObservers()) return

        // Uses the repository's returned message, so the reload happens only when its recipient is
        // the open conversation.
        if(message.to != selectedUsername) return

        val conversation = messagesRepository.getConversationMessages(message.to,true)
        _conversationMessagesLiveData.value = ResourceState.Success(conversation)
    }

    private suspend fun saveRecipient(message: Message){
        // Returns without inserting when the message has no recipient User attached.
        val recipient  = message.user_to ?: return
        usersRepository.insertUser(recipient)
    }

    /**
     * Lets Java callers invoke getNewMessages() with no argument, passing null for epocMillis.
     */
    @JvmOverloads
    fun getNewMessages(epocMillis : Long? = null){

        _newMessagesLiveData.value = ResourceState.Loading()
        viewModelScope.launch(coroutineContext) {

            // Stamped before the request, so a failed fetch still counts as a refresh for
            // needsRefresh.
            touchLastRefreshAt()

            val result = messagesRepository.getNewMessages(epocMillis)
            if(result.isSuccess) {
                val response  = result.getOrThrow()

                // An empty response skips both re-reads, leaving the conversation list and the
                // open conversation untouched.
                if(response.isNotEmpty()){
                    postConversationsIfNeeded()
                    postConversationIfNeeded(response)
                }

                _newMessagesLiveData.value = ResourceState.Success(response)
            }
            else{
                val exception = result.exceptionOrNull() ?: Error("Error loading data")
                _newMessagesLiveData.value = ResourceState.Error(exception)
            }
        }
    }

    private suspend fun postConversationIfNeeded(response : List<Message>)
    {
        // Reloads the open conversation only if it is observed, a user is selected and some new
        // message was sent by or to that user.
        if(!_conversationMessagesLiveData.hasActiveObservers()) return

        //if None conversation is selected
        if(selectedUsername.isNullOrEmpty()) return

        //If the selected conversation is not involved
        val conversationInvolved = response.any { msg -> msg.from == selectedUsername || msg.to == selectedUsername }

        if(!conversationInvolved) return

        //Replace the selected conversation with refreshed list
        val conversation = messagesRepository.getConversationMessages(selectedUsername!!,true)

        _conversationMessagesLiveData.value = ResourceState.Success(conversation)
    }

    private suspend fun postConversationsIfNeeded(){
        if(!_conversationsLiveData.hasActiveObservers()) return

        val result = messagesRepository.getConversations()
        if(result.isFailure) {
            _conversationsLiveData.value = ResourceState.Error(result.exceptionOrNull() ?: Error("Error loading data"))
            return
        }
        val conversations = result.getOrNull() ?: emptyList()

        _conversationsLiveData.value = ResourceState.Success(conversations)
    }

    /**
     * Matches on username and fills only empty slots, so User objects already on a message are
     * never replaced.
     */
    private fun assignMissing(conversations : List<Message>, user : User){
        conversations.forEach { conv ->
            if(conv.user_to == null && conv.to == user.username) conv.user_to = user
            if(conv.user_from == null && conv.from == user.username) conv.user_from = user
        }
    }

    //region Refresh

    fun needsRefresh(diff : Long = 60_000) : Boolean
    {
        // With lastRefreshAt = 1000 and the default diff of 60000, this returns true once the
        // clock reads 61000 or later.
        return if(lastRefreshAt <= 0) true
        else {
            val currentTime = System.currentTimeMillis()
            return currentTime >= (lastRefreshAt + diff)
        }
    }

    private fun touchLastRefreshAt(){
        lastRefreshAt = System.currentTimeMillis()
    }

    //endregion

    //region ExceptionHandling

    private val exceptionHandler: CoroutineExceptionHandler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // Logs the exception's text and then its full stack trace under TAG.
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            Log.e(TAG, exception.toString())
            Log.e(TAG, exception.stackTraceToString())
        }
    }
    //endregion
}
