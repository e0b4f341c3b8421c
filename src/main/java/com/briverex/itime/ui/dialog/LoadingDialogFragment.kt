/*
 * Hosts a LoadingDialog and ignores repeat shows, using a flag that show() sets and dismissal
 * clears. Showing after the manager's state is saved is also skipped. Every dismiss goes through
 * dismissAllowingStateLoss. onActivityCreated turns off the base class's dialog setup and then
 * attaches the view, the owner activity and the saved dialog state itself.
 */
package com.briverex.itime.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class LoadingDialogFragment : DialogFragment() {
  private val savedDialogStateKey = "android:savedDialogState"
  /**
   * True from a show() call until dismissal. Any show() made while it is true does nothing.
   */
  private var isShowPending = false

  override fun show(
    manager: FragmentManager,
    tag: String?
  ) {
    if (manager.isStateSaved) return
    if (isShowPending) return
    isShowPending = true
    super.show(manager, tag)
  }

  override fun show(
    transaction: FragmentTransaction,
    tag: String?
  ): Int {
    // Returns -1 in place of a back-stack entry id when a show is already pending.
    if (isShowPending) return -1
    isShowPending = true
    return super.show(transaction, tag)
  }

  override fun dismiss() {
    dismissAllowingStateLoss()
  }

  override fun dismissAllowingStateLoss() {
    // The base dismiss runs only when a show is pending and the fragment has a manager. The flag
    // is reset either way.
    if (isShowPending && fragmentManager != null) {
      super.dismissAllowingStateLoss()
    }
    isShowPending = false
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    // Let the base class skip its own dialog setup, then attach the view, owner and state here.
    if (showsDialog) {
      showsDialog = false
    }
    super.onActivityCreated(savedInstanceState)
    // Set back to true after the base call, so the fragment is still treated as showing a dialog.
    showsDialog = true
    val view = view
    if (view != null) {
      if (view.parent != null) {
        // The fragment's view becomes the dialog's content, so it cannot already be inside another
        // parent.
        throw IllegalStateException("DialogFragment can not be attached to a container view")
      }
      dialog?.setContentView(view)
    }
    val activity = activity
    if (activity != null) {
      dialog!!.setOwnerActivity(activity)
    }
    if (savedInstanceState != null) {
      val dialogState = savedInstanceState.getBundle(savedDialogStateKey)
      if (dialogState != null) {
        // Restores the dialog state bundle that was saved under savedDialogStateKey.
        dialog!!.onRestoreInstanceState(dialogState)
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return LoadingDialog(requireContext())
  }
}
