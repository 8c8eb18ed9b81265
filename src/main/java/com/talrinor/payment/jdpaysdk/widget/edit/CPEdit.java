/*
 * EditText whose right drawable comes from a RightIconProvider: by default a clear icon while
 * focused with text, or a tip icon while focused, empty and tipable. FocusListenerDispatcher and
 * TextChangeWatcher re-read that icon on each focus or text change, and they drive outside
 * listeners, the observer and scroll requests. onTouchEvent passes taps near the right edge to the
 * provider. These helpers read this view's package-private fields directly, so those fields are
 * shared state.
 */
package com.talrinor.payment.jdpaysdk.widget.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.widget.CPInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class CPEdit extends EditText implements CPInput {
	// 记录EditText中右边需要显示的图标 TIP 和 DEL
	Drawable clearIcon = null;
	/**
	 * Both icons are loaded lazily by DefaultRightIconProvider and compared by reference to tell
	 * which one is showing.
	 */
	Drawable tipIcon = null;

	public CPEdit(Context context) {
		super(context);
		init();
	}

	public CPEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CPEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}


	/**
	 * Field initializers have already run when init is called, so the dispatcher, watcher and
	 * default provider exist. super.setOnFocusChangeListener is used because this class's override
	 * only appends to the list.
	 */
	private void init() {
		super.setOnFocusChangeListener(focusListener);
		this.addTextChangedListener(textWatcher);

		setRightIconLoader(defaultIconProvider);
	}

	// CPEdit所依赖的ScrollView
	ScrollRequestListener parentScrollListener = null;

	private void notifyParentScroll() {
		if (parentScrollListener != null) {
			parentScrollListener.onScrollRequested();
		}
	}

	public void setParentScrollProcessor(ScrollRequestListener iparentScrollProcess) {
		this.parentScrollListener = iparentScrollProcess;
	}

	// 外部添加的焦点监听器
	List<View.OnFocusChangeListener> focusChangeListeners = new ArrayList<View.OnFocusChangeListener>();

	/**
	 * Listeners run in the order added, before the icon refresh; adding one twice makes it run
	 * twice.
	 */
	public void addFocusChangeListener(final View.OnFocusChangeListener flistener) {  //增加焦点监听器
		if (focusChangeListeners != null)
			focusChangeListeners.add(flistener);
	}

	// Data Observer
	Observer observer = null;

	/**
	 * The observer is notified with null arguments after every text change.
	 */
	@Override
	public void setObserver(Observer observer) { //设置观察者
		this.observer = observer;
	}

	OnEditFocusChangeListener editFocusListener;

	@Override
	public boolean hasText() {  //返回是否有输入值
		return !TextUtils.isEmpty(getText());
	}

	@Override
	public boolean isEmpty() {
		return this.getText() == null || 0 == getText().length();
	}


	// tip信息，图标可点击方式
	public void showTipIcon() {
		// Sets the drawable directly; the next focus or text change replaces it with the
		// provider's icon.
		Drawable rightDrawable = getResources().getDrawable(DrawableRes.tip_info_icon);
		this.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
	}

	// 显示清空图标
	public void showClearIcon() {
		this.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(DrawableRes.common_ic_del_normal), null);
	}

	public void hideIcons() {
		this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	public void moveCursorToEnd() {
		// The task runs about 40 ms later and reads the text length then, so text set in the
		// meantime is included.
		postDelayed(new CursorToEndTask(this), 40);
	}

	public RightIconProvider getRightIconLoader() {
		return rightIconProvider;
	}

    /**
     * Used as the tip dialog's title when the default provider opens it.
     */
    protected String buryName = "";

    public void setBuryName(String buryName){
        this.buryName = buryName;
    }

	private DetachListener detachListener = null;

	public void setDetacheListener(DetachListener listener){
		this.detachListener = listener;
	}

	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		if(detachListener != null){
			detachListener.onDetached();
		}
		// Runs after the detach listener and hides the keyboard for this view's window token.
		InputMethodManager imm = (InputMethodManager)
				getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}

	public void setEditFocusChangeListener(OnEditFocusChangeListener focusListener){
		this.editFocusListener = focusListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isEnabled()) {

			switch (event.getAction()) {
	            case MotionEvent.ACTION_UP:

	                Drawable rightDrawable =  rightIconProvider.getIcon();
	                if(rightDrawable != null){
	                    // Example: a field 600 px wide with a 40 px icon and 20 px right padding
	                    // accepts x from 530 to 600. With a height of 100 and 10 px paddings, y
	                    // may run from 0 to 100.
	                    boolean isClick = false;
	                    int eventX = (int) event.getX();
	                    int eventY = (int) event.getY();

	                    // 右侧图标的点击区域
	                    if (eventX >= getRight() - getLeft() - rightDrawable.getBounds().width() - getPaddingRight() - 10
	                            && eventX <= getRight() - getLeft()
	                            && eventY >= getPaddingBottom() - 10
	                            && eventY <= getHeight() - getPaddingTop() + 10)
	                        isClick = true;
	                    if (isClick) {
	                        rightIconProvider.onIconClick();
	                        // Rewriting the lift as a cancel makes the base class end the gesture
	                        // without treating it as a tap, and it also skips the scroll request.
	                        event.setAction(MotionEvent.ACTION_CANCEL);
	                        return super.onTouchEvent(event);
	                    }

	                }
	                // Reached for lifts outside the icon or when no icon is shown.
	                notifyParentScroll();
	                break;
			}
		}else{
	        // Disabled fields get no icon hit test or scroll request.
	        return super.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}


	private OnFocusChangeListener focusListener = new FocusListenerDispatcher(this);

	/**图标管理器，可以设置自定义的图标*/
	RightIconProvider rightIconProvider = null;

	/**设置右边图标图标管理器*/
	public void setRightIconLoader(RightIconProvider loader){
		// A null loader falls back to the default provider, and the icon is applied at once.
		if(loader != null){
			rightIconProvider = loader;
		}else{
			rightIconProvider = defaultIconProvider;
		}
		setCompoundDrawablesWithIntrinsicBounds(null, null, rightIconProvider.getIcon(), null);
	}

	private RightIconProvider defaultIconProvider = new DefaultRightIconProvider(this);

	/**
	 * Enabling shows the provider's icon only when text is present; disabling always clears it.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if(enabled){
			Drawable rightDrawable = rightIconProvider == null ? null : rightIconProvider.getIcon();
			if(!TextUtils.isEmpty(getText()) && rightDrawable != null){
				setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
			}
		}
		else
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	/**
	 * Redirected to the list so the dispatcher stays the one platform listener and earlier
	 * listeners are kept.
	 */
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		addFocusChangeListener(listener);
	}

	private TextWatcher textWatcher = new TextChangeWatcher(this);

	/**
	 * Only read when the tip icon is clicked, to build the tip dialog.
	 */
	TipContent tipContent = null;

    public void setTipContent(TipContent content){
        this.tipContent = content;
    }

	/**
	 * False by default, so with the default provider an empty focused field shows no tip icon
	 * until this is set.
	 */
	boolean tipable = false;
	public void setTipable(boolean enabled){
		this.tipable = enabled;
	}

}
