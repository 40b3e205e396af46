package com.obribex.uimode;

public final class R {
    public static final class attr {
        public static final int invalidate = 2130772796;
        public static final int iv_maskColor = 2130772794;
        public static final int iv_useMaskColor = 2130772795;
        public static final int radius = 2130772345;
        public static final int ratio_w2h = 2130772346;
    }
    public static final class id {
        public static final int tag_ui_mode = 2131755060;
    }
    public static final class styleable {
        /** Attributes that can be used with a Radius.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link com.obribex.uimode.R.attr#radius R.attr.radius}</code></td><td>角
           度，占宽高度百分比。</td></tr>
           </table>
           @see #Radius_radius
         */
        public static final int[] Radius = {
            0x7f010179
        };
        /**
          <p>This symbol is the offset where the {@link com.obribex.uimode.R.attr#radius}
          attribute's value can be found in the {@link #Radius} array.


          <p>Must be a dimension. This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          @attr description
          角
         度，占宽高度百分比。         */
        public static final int Radius_radius = 0;
        /** Attributes that can be used with a RatioLayout.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link com.obribex.uimode.R.attr#ratio_w2h R.attr.ratio_w2h}</code></td><td>宽高比。</td></tr>
           </table>
           @see #RatioLayout_ratio_w2h
         */
        public static final int[] RatioLayout = {
            0x7f01017a
        };
        /**
          <p>This symbol is the offset where the {@link com.obribex.uimode.R.attr#ratio_w2h}
          attribute's value can be found in the {@link #RatioLayout} array.


          <p>Must be a floating point value, such as "<code>1.2</code>".

          @attr description
          宽高比。         */
        public static final int RatioLayout_ratio_w2h = 0;
        /** Attributes that can be used with a UiMode.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link com.obribex.uimode.R.attr#iv_maskColor R.attr.iv_maskColor}</code></td><td>遮罩颜色。</td></tr>
           <tr><td><code>{@link com.obribex.uimode.R.attr#iv_useMaskColor R.attr.iv_useMaskColor}</code></td><td>是否使用遮罩。</td></tr>
           <tr><td><code>{@link com.obribex.uimode.R.attr#invalidate R.attr.invalidate}</code></td><td>是否使用默认设置。
           为true时不使用默认设置，为false时使用默认设置。</td></tr>
           </table>
           @see #UiMode_iv_maskColor
           @see #UiMode_iv_useMaskColor
           @see #UiMode_invalidate
         */
        public static final int[] UiMode = {
            0x7f01033a, 0x7f01033b, 0x7f01033c
        };
        /**
          <p>This symbol is the offset where the {@link com.obribex.uimode.R.attr#invalidate}
          attribute's value can be found in the {@link #UiMode} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".

          @attr description
          是否使用默认设置。
         为true时不使用默认设置，为false时使用默认设置。         */
        public static final int UiMode_invalidate = 2;
        /**
          <p>This symbol is the offset where the {@link com.obribex.uimode.R.attr#iv_maskColor}
          attribute's value can be found in the {@link #UiMode} array.


          <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          @attr description
          遮罩颜色。         */
        public static final int UiMode_iv_maskColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.obribex.uimode.R.attr#iv_useMaskColor}
          attribute's value can be found in the {@link #UiMode} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".

          @attr description
          是否使用遮罩。         */
        public static final int UiMode_iv_useMaskColor = 1;
    };
}
