/*
 * Picks a text size from the number of characters each time text is set. A sizeRange XML attribute
 * is parsed once in the constructor into an ordered list of rules, each a size with unit, a
 * minimum length and a maximum length. setText then applies the first complete rule whose range
 * holds the text's length, before handing the text to the superclass. With no attribute, empty
 * text or no matching rule, the view keeps its current size.
 */
package com.selrovel.daily.news.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.selrovel.daily.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 支持按不同字数设置不同字体大小的TextView
 */

public class AutoSizeTextView extends AppCompatTextView {

    /**
     * Separates whole rules in sizeRange; for example "18sp,1,8;14sp,9,+" gives two rules.
     */
    private static final String RULE_SEPARATOR = ";";
    /**
     * Separates the three fields inside one rule.
     */
    private static final String FIELD_SEPARATOR = ",";
    /**
     * Null until a non-empty sizeRange is parsed, and setText skips sizing while it is null.
     * Attribute order is kept, and it decides which of two overlapping rules wins.
     */
    private List<SizeRule> rules;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
        // The superclass constructor already set any XML text before rules existed, so setting it
        // again here applies the matching size to the initial text.
        setText(getText());
    }

    private void parseAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AutoSizeText);
            if (a.hasValue(R.styleable.AutoSizeText_sizeRange)) {
                String s = a.getString(R.styleable.AutoSizeText_sizeRange);
                if (!TextUtils.isEmpty(s)) {
                    // String.split drops trailing empty pieces, so a trailing semicolon adds no
                    // rule. An empty piece in the middle makes parseRule return null, and that
                    // piece is skipped.
                    String[] rules = s.split(RULE_SEPARATOR);
                    if (rules != null && rules.length > 0) {
                        this.rules = new ArrayList<>();
                        for (String rule : rules) {
                            // A non-numeric size or length throws NumberFormatException. Catching
                            // it per rule drops only that rule and keeps the others.
                            try {
                                SizeRule sizeRule = parseRule(rule);
                                if (sizeRule != null) {
                                    this.rules.add(sizeRule);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Releases the TypedArray; it must come after the last read from it.
            a.recycle();
        }
    }

    // 格式：字号(带单位),最少字数,最多字数；"+" 表示不限
    private SizeRule parseRule(String rule) {
        if (!TextUtils.isEmpty(rule)) {
            String[] split = rule.split(FIELD_SEPARATOR);
            // Anything but exactly three fields yields null, so "16sp,1" is ignored.
            if (split != null && split.length == 3) {
                SizeRule sizeRule = new SizeRule();
                if (!TextUtils.isEmpty(split[0])) {
                    String lowerCase = split[0].toLowerCase();
                    // Matching runs on the lower-cased field, so "16SP" gives size 16 in sp. "dip"
                    // needs its own check because it does not end in "dp". An unknown suffix
                    // leaves size at -1, which keeps the rule incomplete, so it is never applied.
                    if (lowerCase.endsWith("sp")) {
                        sizeRule.size = Integer.valueOf(lowerCase.substring(0, lowerCase.length() - 2));
                        sizeRule.unit = TypedValue.COMPLEX_UNIT_SP;
                    } else if (lowerCase.endsWith("dp")) {
                        sizeRule.size = Integer.valueOf(lowerCase.substring(0, lowerCase.length() - 2));
                        sizeRule.unit = TypedValue.COMPLEX_UNIT_DIP;
                    } else if (lowerCase.endsWith("dip")) {
                        sizeRule.size = Integer.valueOf(lowerCase.substring(0, lowerCase.length() - 3));
                        sizeRule.unit = TypedValue.COMPLEX_UNIT_DIP;
                    } else if (lowerCase.endsWith("px")) {
                        sizeRule.size = Integer.valueOf(lowerCase.substring(0, lowerCase.length() - 2));
                        sizeRule.unit = TypedValue.COMPLEX_UNIT_PX;
                    }
                }
                if (!TextUtils.isEmpty(split[1])) {
                    sizeRule.minLength = TextUtils.equals(split[1], "+") ? Integer.MAX_VALUE : Integer.valueOf(split[1]);
                }
                if (!TextUtils.isEmpty(split[2])) {
                    // "+" maps to Integer.MAX_VALUE, so "14sp,9,+" matches every text of nine or
                    // more characters.
                    sizeRule.maxLength = TextUtils.equals(split[2], "+") ? Integer.MAX_VALUE : Integer.valueOf(split[2]);
                }
                return sizeRule;
            }
        }
        return null;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text never changes the size.
        if (rules != null && !TextUtils.isEmpty(text)) {
            for (SizeRule rule : rules) {
                if (rule.isComplete()) {
                    // Both bounds are inclusive. With rules "18sp,1,8;14sp,9,+" a 12-character
                    // text fails the first rule (12 > 8) and matches the second, giving 14sp; the
                    // break makes the first match win.
                    if (rule.minLength <= text.length() && rule.maxLength >= text.length()) {
                        // The size is set before super.setText so the new text is laid out at the
                        // chosen size.
                        setTextSize(rule.unit, rule.size);
                        break;
                    }
                }
            }
        }

        super.setText(text, type);
    }

    /**
     * One parsed rule; -1 marks a field that was not given.
     */
    private static class SizeRule {

        public int minLength;
        public int maxLength;
        public int size;
        public int unit;

        public SizeRule() {
            this.minLength = -1;
            this.maxLength = -1;
            this.size = -1;
        }

        /**
         * unit is not checked because it is only ever assigned together with size.
         */
        public boolean isComplete() {
            return minLength != -1 && maxLength != -1 && size != -1;
        }
    }
}
