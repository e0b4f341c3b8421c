/*
 * Hosts exactly one full-screen fragment under a white-on-toolbar-colour action bar, chosen by an
 * integer extra that callers pass through the companion launch helper. Type 2 (also the default)
 * shows AboutFragment, 3 shows PreferencesFragment and 4 shows FontFragment with its own title;
 * any other value shows no fragment. The class names of the attached fragments are saved with the
 * instance state, so a recreated activity does not add a second copy of one the fragment manager
 * already restored.
 */
package com.briverex.itime.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.briverex.itime.R
import com.briverex.itime.databinding.ActivityBaseFragmentBinding
import com.briverex.itime.ui.fragment.AboutFragment
import com.briverex.itime.ui.fragment.FontFragment
import com.briverex.itime.ui.fragment.PreferencesFragment
import com.briverex.itime.util.MyUtils
import constants.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommonFragmentActivity : BaseActivity() {
    private lateinit var mBinding: ActivityBaseFragmentBinding

    companion object {
        const val EXTRA_TYPE_KEY = "EXTRA_TYPE"
        /**
         * Starts the activity with the type under EXTRA_TYPE_KEY; for example, launch(ctx, 3)
         * opens the preferences screen.
         */
        fun launch(context: Context, type: Int) {
            val intent = Intent(context, CommonFragmentActivity::class.java)
            intent.putExtra(EXTRA_TYPE_KEY, type)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy so that only the fragment for the requested type is ever constructed.
     */
    private val aboutFragment by lazy { AboutFragment() }
    private val preferencesFragment by lazy { PreferencesFragment() }
    private val fontFragment by lazy { FontFragment() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // With a single fragment left there is nothing to pop back to, so the whole activity
        // closes instead.
        if (mFragmentManager.fragments.size == 1) {
            finish()
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this@CommonFragmentActivity,
            R.layout.activity_base_fragment
        )
        lifecycleScope.launch(Dispatchers.Main) {
            MyUtils
        }
        initSystemBar(this, Constants.TOOLBAR_COLOR)
        mBinding.toolbar.setBackgroundColor(Constants.TOOLBAR_COLOR)
        mBinding.toolbar.setTitleTextColor(Color.WHITE)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)

        setSupportActionBar(mBinding.toolbar)

        // handle recreate
        val fragments = savedInstanceState?.getStringArray("fragments") ?: arrayOf()

        // A missing extra falls back to 2, the about screen.
        val type = intent.getIntExtra(EXTRA_TYPE_KEY, 2)
        when (type) {
            // The check compares class names, so a fragment of the same class that was restored
            // after recreation is left in place rather than replaced.
            2 -> if (fragments.contains(aboutFragment.javaClass.name).not())
                replaceFragment(aboutFragment)
            3 -> if (fragments.contains(preferencesFragment.javaClass.name).not())
                replaceFragment(preferencesFragment)
            4 -> {
                title = getString(R.string.change_numerals_typeface)
                if (fragments.contains(fontFragment.javaClass.name).not())
                    replaceFragment(fontFragment)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val fragments = supportFragmentManager.fragments
        // Stores each attached fragment's fully qualified class name, which onCreate looks up when
        // the activity is recreated.
        outState.putStringArray("fragments", fragments.mapTo(ArrayList()) {
            it.javaClass.name
        }.toTypedArray())
    }
}
