package com.mimetec.ssc.presentation.util.view

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import ch.coop.passabene.R

class PinInputView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val vibrator = getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private val dots = mutableListOf<View>()
    private var keyboardCancelled = false
    private lateinit var editText: EditText
    private var pin: String = ""

    private var listener: PinInputListener? = null
    /**
     * Sets both the PIN length and the number of dots; only read while building the view, so later
     * changes don't rebuild the dots.
     */
    var ems: Int = 6

    init {
        initViews(getContext(), attrs);
    }

    interface PinInputListener {
        fun onPinEntered(pin: String);
        fun onBackPressed();
    }

    private fun initViews(context: Context, attrs: AttributeSet) {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.view_pin_input, this, true)

        editText = root.findViewById<EditText>(R.id.hidden_input)!!

        // Hole die gesetzten Attribute oder Default-Werte
        val styledAttributes: TypedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.PinInputView, 0, 0
        )
        // Index 0 is the first attribute of R.styleable.PinInputView; 6 is used when it is unset.
        ems = styledAttributes.getInt(
        0, 6)
        editText.setEms(ems)

        styledAttributes.recycle()  // Recycle nach Verwendung

        val resultsContainer = root.findViewById<LinearLayout>(R.id.results_container)!!
        resultsContainer.removeAllViews()

        // Erstelle die PIN Dots dynamisch
        resultsContainer.setWeightSum(ems.toFloat())
        // Each dot has weight 1 against a weight sum of ems, so all dots share the width equally.
        for (i in 0 until ems) {
            val dotView = inflater.inflate(R.layout.view_pin_dot, root as ViewGroup, false)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f // Gewicht
            )
            dotView.layoutParams = layoutParams
            dotView.tag = i
            dots.add(dotView)
            resultsContainer.addView(dotView)
        }

        // Setze den Cursor ans Ende, wenn das versteckte EditText den Fokus erhält
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) editText.setSelection(editText.text.length)
        }

        // Überwache die Eingabe im versteckten EditText
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Log.d("input", "afterTextChanged")
                // Checks the previous pin, so the change that completes the PIN is still accepted;
                // after that every change, deletions included, is ignored until clear2 resets pin.
                if (pin.length < ems) {
                    updateDots(s)
                    pin = s.toString()

                    // Wenn gewünschte Einträge komplett sind, starte Callback
                    if (pin.length == ems)
                        listener?.onPinEntered(pin)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.d("input", "beforeTextChanged")
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d("input", "onTextChanged")
            }
        })

        editText.setOnEditorActionListener { v, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || (actionId >= EditorInfo.IME_ACTION_UNSPECIFIED && actionId < EditorInfo.IME_ACTION_PREVIOUS)) {
                vibrate()
                true
            } else {
                false
            }
        }

        editText.requestFocus()
    }

    // Öffne die Soft Keyboard
    private fun showSoftKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val result = imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        // showSoftInput returns false when the keyboard isn't shown, so the window is told to keep
        // it visible instead.
        if (!result)
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    // Update das displays und zeige Einträge entsprechend Länge des Input Werts an
    private fun updateDots(s: Editable?) {
        s?.let {
            for (i in 0 until ems) {
                val dotView = dots[i].findViewById<ImageView>(R.id.pin_filled)!!
                dotView.visibility = if (i < it.length) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    // Vibriere, wenn ENTER gedrückt wird
    private fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(200)
        }
    }

    // Leite Back-Ereignis vom displays weiter
    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        // Runs before the IME sees the key, so back goes to the listener instead of closing the
        // keyboard; both down and up events are consumed, only the up event triggers it.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Stops setFocus from reopening the keyboard until setIsKeyboardCancelled(false).
            keyboardCancelled = true
            if (event.action == KeyEvent.ACTION_UP)
                listener?.onBackPressed()
            return true  // Consume the event (prevent further handling)
        }
        return super.dispatchKeyEventPreIme(event)
    }

    fun clear2() {
        // pin must be reset first so the watcher accepts the text cleared on the next line.
        pin = ""
        editText.text.clear()
        updateDots(editText.text)
    }

    fun setFocus(activity: Activity) {
        // keyboardCancelled is read when the task runs, 300 ms later, not when it is posted.
        Handler(Looper.getMainLooper()).postDelayed({
            editText.isEnabled = true
            editText.requestFocus()

            // Öffne die Soft Keyboard, sofern sie nicht abgebrochen wurde (Mit Delay)
            if (!keyboardCancelled)
                showSoftKeyboard(activity)
        }, 300)
    }

    fun setIsKeyboardCancelled(cancelled: Boolean) {
        keyboardCancelled = cancelled
    }

    fun setListener(listener: PinInputListener) {
        this.listener = listener
    }
}
