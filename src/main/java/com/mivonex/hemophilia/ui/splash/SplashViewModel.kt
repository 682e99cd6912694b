package com.mivonex.hemophilia.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivonex.hemophilia.domain.splash.InitializeAppUseCase
import com.mivonex.hemophilia.newversion.utils.coroutines.launchSilent
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob

class SplashViewModel @Inject constructor(
    private var initializeAppUseCase: InitializeAppUseCase,
    private val coroutineContext: CoroutineContext,
) : ViewModel() {

    /**
     * Job das coroutines do ViewModel
     */
    private val job = SupervisorJob()

    /**
     * Live data da execução da inicialização da aplicação
     */
    val initLiveData = MutableLiveData<Unit>()

    /**
     * Interface para tratar exceptions, nulls, and errors em coroutines - as exceptions são ignoradas
     *
     * @param coroutineContext - CoroutineContext
     * @param throwable - Throwable
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Executar serviços de inicialização do app, enviar dados iniciais e realizar leitura de
     * dados para o processo inicial do app
     */
    fun onStartApp() {
        // The exception handler swallows failures, so after an error initLiveData is never set and
        // only the activity's timer moves on.
        launchSilent(coroutineContext, job, exceptionHandler) {
            initializeAppUseCase.invoke()
            // Setting value must happen on the main thread, so coroutineContext is expected to
            // dispatch there.
            initLiveData.value = Unit
        }
    }
}
