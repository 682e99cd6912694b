/*
 * Runs network and data operations picked by an integer request type, off the main thread on the
 * given dispatcher. execute with a listener and executeSilent launch coroutines under one shared
 * SupervisorJob. The suspend execute runs in the caller's coroutine and returns a Result instead.
 * Listener callbacks pass through RequestCallbackAdapter onto a cached main-thread Executor. A
 * single isListenerRemoved flag, shared by every request, decides whether results are delivered at
 * all.
 */
package com.mivonex.hemophilia.newversion.data.worker

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import com.mivonex.hemophilia.data.exceptions.ConnectivityException
import com.mivonex.hemophilia.data.exceptions.DataException
import com.mivonex.hemophilia.data.exceptions.WrongTypeException
import com.mivonex.hemophilia.data.operations.Operation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.data.operations.exerciserecognition.CleanupExerciseOperation
import com.mivonex.hemophilia.data.operations.exerciserecognition.UploadExerciseOperation
import com.mivonex.hemophilia.data.operations.inventory.AskForRefillOperation
import com.mivonex.hemophilia.data.operations.inventory.GetStocksOperation
import com.mivonex.hemophilia.data.operations.inventory.GetSuppliersOperation
import com.mivonex.hemophilia.data.operations.inventory.StockCrudOperation
import com.mivonex.hemophilia.data.operations.inventory.UploadSupplierOperation
import com.mivonex.hemophilia.data.operations.legacy.RequestListener
import com.mivonex.hemophilia.data.operations.medications.UploadScanResultsOperation
import com.mivonex.hemophilia.data.operations.people.AddContactOperation
import com.mivonex.hemophilia.data.operations.people.CreateMessageOperation
import com.mivonex.hemophilia.data.operations.people.GetContactsOperation
import com.mivonex.hemophilia.data.operations.people.GetMessagesOperation
import com.mivonex.hemophilia.data.operations.people.RemoveContactOperation
import com.mivonex.hemophilia.data.operations.people.SetMessageAsReadOperation
import com.mivonex.hemophilia.data.operations.push.FcmRegisterOperation
import com.mivonex.hemophilia.data.operations.user.LogoutOperation
import com.mivonex.hemophilia.newversion.data.exception.ApiException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import java.util.concurrent.Executor

class RequestExecutor @JvmOverloads constructor(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Filled lazily by getMainExecutor on first use and reused afterwards.
     */
    private var mainThreadExecutor: Executor? = null
    /**
     * Parent job of every coroutine that execute(request, listener) and executeSilent launch. As a
     * supervisor, one failing child does not cancel the others. It is never replaced, so it stays
     * cancelled after cancel().
     */
    private var supervisor: CompletableJob = SupervisorJob()

    /**
     * Shared by all requests, so removing the listener mutes every request in flight. Each
     * execute(request, listener) call sets it back to false, which also re-enables delivery for
     * requests started earlier.
     */
    private var isListenerRemoved: Boolean = false

    /**
     * Each call builds a fresh operation, so no operation state is shared between requests; for
     * example, 40 gives a new GetContactsOperation. An unknown type throws a RuntimeException.
     * onHandle turns it into DataException("RuntimeException"), and onHandleWithCallbacks sends it
     * to onCustomError.
     */
    private fun getOperationForType(requestType: Int): Operation = when (requestType) {
        2 -> LogoutOperation()
        40 -> GetContactsOperation()
        50 -> AddContactOperation()
        51 -> RemoveContactOperation()
        43 -> GetMessagesOperation()
        44 -> CreateMessageOperation()
        45 -> SetMessageAsReadOperation()
        60 -> GetStocksOperation()
        61 -> StockCrudOperation()
        74 -> GetSuppliersOperation()
        73 -> UploadSupplierOperation()
        81 -> AskForRefillOperation()
        71 -> UploadScanResultsOperation()
        75 -> UploadExerciseOperation()
        76 -> CleanupExerciseOperation()
        1000 -> FcmRegisterOperation()
        else -> {
            Log.e(TAG, "Unknown request: $requestType")
            throw RuntimeException("$TAG : Unknown request: $requestType")
        }
    }

    /**
     * Only stops callbacks; operations already running still run to the end.
     */
    fun removeRequestListener() {
        isListenerRemoved = true
    }

    /**
     * Stops the coroutines launched under the supervisor. The suspend execute is not a child of
     * it, so cancel() does not affect it.
     */
    fun cancel() {
        isListenerRemoved = true
        if (supervisor.isActive) {
            supervisor.cancel()
        }
    }

    /**
     * The class loader is set before launching so the request's contents can be read in the
     * coroutine. The adapter is created inside the coroutine, so the main executor is first looked
     * up on the dispatcher thread.
     */
    fun execute(request: OperationRequest, listener: RequestListener) {
        request.setClassLoader(context.classLoader)
        isListenerRemoved = false
        CoroutineScope(supervisor).launch(dispatcher) {
            val adapter = RequestCallbackAdapter(request, listener, getMainExecutor())
            onHandleWithCallbacks(request, adapter)
        }
    }

    /**
     * Runs within the caller's own job, so cancelling the caller cancels it, not cancel().
     */
    suspend fun execute(request: OperationRequest): Result<Bundle> {
        request.setClassLoader(context.classLoader)
        return onHandle(request)
    }

    /**
     * The outcome only shows up in the log, since no listener is attached.
     */
    fun executeSilent(request: OperationRequest) {
        request.setClassLoader(context.classLoader)
        CoroutineScope(supervisor).launch(dispatcher) {
            onHandleWithCallbacks(request, null // Providing null as the RequestCallbackAdapter will skip adapter calls
            )
        }
    }

    /**
     * Every Exception from the lookup or the operation is caught and turned into a failed Result
     * through asFailure.
     */
    private suspend fun onHandle(request: OperationRequest): Result<Bundle> =
        withContext(dispatcher) {
            try {
                val operation = getOperationForType(request.requestType)
                Result.success(operation.executeRequest(context, request))
            } catch (e: Exception) {
                asFailure(e)
            }
        }

    /**
     * Branches are checked top to bottom, so an exception matching more than one takes the first.
     * ApiException is kept as is. DataException is replaced by a new one with a fixed message,
     * which drops the original detail. Any other RuntimeException, including the unknown-type
     * error, becomes DataException("RuntimeException").
     */
    private fun asFailure(e: Exception): Result<Bundle> {
        return when (e) {
            is ApiException -> Result.failure(e)
            is DataException -> Result.failure(DataException("DataError"))
            is RuntimeException -> Result.failure(DataException("RuntimeException"))
            is ConnectivityException -> Result.failure(NetworkConnectionException())
            is WrongTypeException -> Result.failure(Error("Something went wrong. Try again later."))
            else -> Result.failure(Error("Something went wrong. Try again later."))
        }
    }


    /**
     * The flag is read only after the operation returns or throws, so removing the listener during
     * a long call still drops its result. ApiException goes to the HTTP-error path. DataException,
     * JSONException and all other exceptions go to onCustomError.
     */
    private suspend fun onHandleWithCallbacks(request: OperationRequest, adapter: RequestCallbackAdapter?) = withContext(dispatcher) {
        try {
            val operation = getOperationForType(request.requestType)
            val resultData = operation.executeRequest(context, request)
            if (adapter != null && !isListenerRemoved) {
                sendSuccess(adapter, resultData)
            }
        } catch (e: ApiException) {
            Log.e(TAG, "ApiException", e)
            if (adapter != null && !isListenerRemoved) {
                sendHttpFailure(adapter, e)
            }
        } catch (e: DataException) {
            Log.e(TAG, "DataException", e)
            if (adapter != null && !isListenerRemoved) {
                sendCustomFailure(adapter, e)
            }
        } catch (e: JSONException) {
            Log.e(TAG, "DataException", e)
            if (adapter != null && !isListenerRemoved) {
                sendCustomFailure(adapter, e)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Custom Exception", e)
            if (adapter != null && !isListenerRemoved) {
                sendCustomFailure(adapter, e)
            }
        }
    }

    /**
     * Thin forwarders that keep the adapter calls in one place.
     */
    private fun sendCustomFailure(adapter: RequestCallbackAdapter, e: Exception) {
        adapter.onCustomError(e)
    }

    private fun sendHttpFailure(adapter: RequestCallbackAdapter, e: ApiException) {
        adapter.onHttpError(e, e.statusCode)
    }

    private fun sendSuccess(adapter: RequestCallbackAdapter, resultData: Bundle) {
        adapter.onSuccess(resultData)
    }


    /**
     * Posts each callback through the executor, which is the main-thread executor in execute, so
     * the listener runs on the main thread.
     */
    internal class RequestCallbackAdapter(
        val request: OperationRequest,
        val listener: RequestListener,
        val executor: Executor
    ) {
        fun onCustomError(exception: Exception) {
            executor.execute { listener.onRequestCustomError(request, exception) }
        }

        /**
         * Only the status code reaches the listener; the exception itself is not passed on.
         */
        fun onHttpError(exception: Exception, statusCode: Int) {
            executor.execute { listener.onRequestConnectionError(request, statusCode) }
        }

        fun onSuccess(resultData: Bundle) {
            executor.execute { listener.onRequestFinished(request, resultData) }
        }
    }

    /**
     * On API 28 and above this uses Context.mainExecutor. Below that, each command is posted to a
     * new Handler on the main looper.
     */
    internal fun getMainExecutor(): Executor {
        val mainThreadExecutor1 = mainThreadExecutor
        if (mainThreadExecutor1 != null) {
            return mainThreadExecutor1
        }
        val mainExecutor = if (Build.VERSION.SDK_INT >= 28) {
            context.mainExecutor
        } else {
            Executor { command: Runnable? ->
                Handler(
                    context.mainLooper
                ).post(command!!)
            }
        }
        mainThreadExecutor = mainExecutor
        return mainExecutor
    }

    /**
     * Logs each outcome with the request type. It is open so callers can override only the
     * callbacks they need.
     */
    open class DummyListener : RequestListener {
        override fun onRequestFinished(request: OperationRequest, resultData: Bundle) {
            Log.i(TAG, "Request SUCCEEDED ${request.requestType}")
        }

        override fun onRequestCustomError(request: OperationRequest, exception: java.lang.Exception) {
            Log.e(TAG, "Request FAILED (CustomError)${request.requestType} $exception")
        }

        override fun onRequestConnectionError(request: OperationRequest, code: Int) {
            Log.e(TAG, "Request FAILED (ConnectionError) ${request.requestType} code: $code")
        }

        /**
         * Read at runtime from the actual class, so a subclass logs under its own simple name.
         */
        val TAG: String
            get() = javaClass.simpleName
    }

    /**
     * Taken from the runtime class's simple name.
     */
    val TAG: String
        get() = javaClass.simpleName
}
