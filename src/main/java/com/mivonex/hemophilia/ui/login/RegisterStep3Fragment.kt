/*
 * Lets the user pick an account type during registration and passes the choice to the hosting
 * activity. Each button click colors the chosen button orange and the other greenteal. It keeps
 * the type string in mTypeSelected, hands it to RegisterStepActivity, and moves to the next step
 * when the host is a BaseLoginRegisterStepsActivity. onResume repaints the buttons from
 * mTypeSelected when the user comes back to this step. The binding is set in onCreateView, which
 * runs before the listeners and the repaint use it.
 */
package com.mivonex.hemophilia.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentRegisterStep3Binding
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.ui.common.BaseFragment

class RegisterStep3Fragment: BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): RegisterStep3Fragment = RegisterStep3Fragment()
    }

    /**
     * Null until a button is clicked; after that it holds the toString() of FAMILIAR or PATIENT.
     */
    private var mTypeSelected: String? = null
    private lateinit var binding: FragmentRegisterStep3Binding

    private fun setPreviousSelection(){
        // If nothing has been chosen yet, both buttons keep the backgrounds set in the layout.
        mTypeSelected?.let {
            // The match ignores case, and any value other than FAMILIAR highlights the personal
            // button.
            val isFamiliar = Account.ACCOUNT_TYPE.FAMILIAR.toString().equals(it, ignoreCase = true)
            if (isFamiliar) {
                binding.fragment3RegisterButtonParental.setBackgroundResource(R.drawable.bg_button_orange)
                binding.fragment3RegisterButtonPersonal.setBackgroundResource(R.drawable.bg_button_greenteal)
            } else {
                binding.fragment3RegisterButtonPersonal.setBackgroundResource(R.drawable.bg_button_orange)
                binding.fragment3RegisterButtonParental.setBackgroundResource(R.drawable.bg_button_greenteal)
            }
        }
    }

    fun onClickParental() {
        binding.fragment3RegisterButtonParental.setBackgroundResource(R.drawable.bg_button_orange)
        binding.fragment3RegisterButtonPersonal.setBackgroundResource(R.drawable.bg_button_greenteal)

        val typeSelected = Account.ACCOUNT_TYPE.FAMILIAR.toString()

        mTypeSelected = typeSelected
        (requireActivity() as RegisterStepActivity).setTypeAccount(typeSelected)
        if (requireActivity() is BaseLoginRegisterStepsActivity) (requireActivity() as BaseLoginRegisterStepsActivity).navigateNextStep()
    }

    fun onClickPersonal() {
        binding.fragment3RegisterButtonPersonal.setBackgroundResource(R.drawable.bg_button_orange)
        binding.fragment3RegisterButtonParental.setBackgroundResource(R.drawable.bg_button_greenteal)

        val typeSelected = Account.ACCOUNT_TYPE.PATIENT.toString()

        mTypeSelected = typeSelected
        (requireActivity() as RegisterStepActivity).setTypeAccount(typeSelected)
        if (requireActivity() is BaseLoginRegisterStepsActivity) (requireActivity() as BaseLoginRegisterStepsActivity).navigateNextStep()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegisterStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setPreviousSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached here, after onCreateView has assigned the binding.
        binding.fragment3RegisterButtonPersonal.setOnClickListener { onClickPersonal() }
        binding.fragment3RegisterButtonParental.setOnClickListener { onClickParental() }
    }

}
