// Stand-in for MaterialChipsInput's ChipsInput (com.pchmn.materialchips, not served by any registry): chips laid out in wrapping rows, followed by a text field; chips are added, replaced and removed by id.
package com.pchmn.materialchips;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pchmn.materialchips.model.ChipInterface;
import com.pchmn.materialchips.views.ChipsInputEditText;

import java.util.ArrayList;
import java.util.List;

public class ChipsInput extends ViewGroup {

    public interface ChipsListener {
        /** A chip was added; newSize chips are shown now. */
        void a(ChipInterface chip, int newSize);

        /** A chip was removed; newSize chips are shown now. */
        void b(ChipInterface chip, int newSize);

        void onTextChanged(CharSequence text);
    }

    private final List<ChipInterface> chips = new ArrayList<>();
    private final List<ChipsListener> listeners = new ArrayList<>();
    private final ChipsInputEditText editText;
    private ColorStateList labelColor;
    private ColorStateList deleteIconColor;
    private final int gap;

    public ChipsInput(Context context) {
        this(context, null);
    }

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(4);
        editText = new ChipsInputEditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setMinWidth(dp(80));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (ChipsListener listener : new ArrayList<>(listeners)) {
                    listener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Backspace in an empty field removes the last chip.
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && TextUtils.isEmpty(editText.getText()) && !chips.isEmpty()) {
                    removeAt(chips.size() - 1);
                    return true;
                }
                return false;
            }
        });
        addView(editText);
        // The layout's android:hint is the text field's hint.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
        // This stub takes the hint from android:hint, while MaterialChipsInput reads its own
        // app:hint attribute.
        editText.setHint(a.getText(0));
        a.recycle();
    }

    public ChipsInputEditText getEditText() {
        return editText;
    }

    public void setChipLabelColor(ColorStateList color) {
        labelColor = color;
        rebuildChipViews();
    }

    public void setChipDeleteIconColor(ColorStateList color) {
        deleteIconColor = color;
        rebuildChipViews();
    }

    public void a(ChipsListener listener) {
        listeners.add(listener);
    }

    /**
     * Adds the chip; a chip whose id equals one already shown replaces it in place (e.g. to show
     * a newly loaded avatar) without telling the listeners.
     */
    public void a(ChipInterface chip) {
        for (int i = 0; i < chips.size(); i++) {
            if (chips.get(i).getId().equals(chip.getId())) {
                chips.set(i, chip);
                removeViewAt(i);
                addView(createChipView(chip), i);
                return;
            }
        }
        chips.add(chip);
        addView(createChipView(chip), chips.size() - 1);
        for (ChipsListener listener : new ArrayList<>(listeners)) {
            listener.a(chip, chips.size());
        }
    }

    /** Removes the chip whose id equals the given one, if shown. */
    public void a(Object id) {
        for (int i = 0; i < chips.size(); i++) {
            if (chips.get(i).getId().equals(id)) {
                removeAt(i);
                return;
            }
        }
    }

    private void removeAt(int index) {
        ChipInterface chip = chips.remove(index);
        removeViewAt(index);
        for (ChipsListener listener : new ArrayList<>(listeners)) {
            listener.b(chip, chips.size());
        }
    }

    private void rebuildChipViews() {
        for (int i = 0; i < chips.size(); i++) {
            removeViewAt(i);
            addView(createChipView(chips.get(i)), i);
        }
    }

    private View createChipView(final ChipInterface chip) {
        Context context = getContext();
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xFFE0E0E0);
        int height = dp(32);

        // A chip with neither avatar drawable nor URI gets no avatar in this stub, whereas the
        // library draws a letter tile for it when avatar icons are enabled.
        if (chip.getAvatarDrawable() != null || chip.getAvatarUri() != null) {
            ImageView avatar = new ImageView(context);
            if (chip.getAvatarDrawable() != null) {
                avatar.setImageDrawable(chip.getAvatarDrawable());
            } else {
                avatar.setImageURI(chip.getAvatarUri());
            }
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.addView(avatar, new LinearLayout.LayoutParams(height, height));
        }

        // Tapping the chip body does nothing in this stub, while the library opens a detailed chip
        // view on tap by default.
        TextView label = new TextView(context);
        label.setText(chip.d());
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setPadding(dp(8), 0, dp(4), 0);
        if (labelColor != null) {
            label.setTextColor(labelColor);
        }
        view.addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView delete = new TextView(context);
        delete.setText("\u2715");
        delete.setPadding(dp(4), 0, dp(8), 0);
        delete.setContentDescription("Remove");
        if (deleteIconColor != null) {
            delete.setTextColor(deleteIconColor);
        }
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(chip.getId());
            }
        });
        view.addView(delete, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = Integer.MAX_VALUE / 2;
        }
        int inner = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int total = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean last = i == getChildCount() - 1;
            child.measure(MeasureSpec.makeMeasureSpec(inner, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > inner) {
                total += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            if (last) {
                // The text field takes the rest of its row.
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(inner - x, w), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                w = child.getMeasuredWidth();
            }
            x += w + gap;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        total += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.min(widest, inner) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(total, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > inner) {
                y += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + child.getMeasuredHeight());
            x += w + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
