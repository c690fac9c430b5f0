/*
 * Paints a gradient banner across the top of a LinearLayout whose lower edge dips in a curve. If a
 * direct child has the id mainCardView, it then draws a grey, shadowed quadrilateral behind that
 * child. The two gradient colours are resolved once in every constructor. The curve's offset and
 * depth are read from integer resources on each draw. Android calls onDraw before drawing
 * children, so both shapes lie under the layout's children.
 */
package com.ixdadex.busapp.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixdadex.busapp.R;

import java.util.Optional;

public class CustomLinearLayout extends LinearLayout {

    /**
     * The two Paint objects are reused across draws. Only their shader, colour, style and shadow
     * are reset each time.
     */
    private final Paint paintCurve = new Paint();
    private final Paint paintCard = new Paint();
    private int startColor;

    private int endColor;

    public CustomLinearLayout(@NonNull Context context) {
        super(context);
        this.startColor = ContextCompat.getColor(getContext(), R.color.app_color_window_background_start);
        this.endColor = ContextCompat.getColor(getContext(), R.color.app_color_window_background_end);
    }

    public CustomLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.startColor = ContextCompat.getColor(getContext(), R.color.app_color_window_background_start);
        this.endColor = ContextCompat.getColor(getContext(), R.color.app_color_window_background_end);
    }

    public CustomLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.startColor = ContextCompat.getColor(getContext(), R.color.app_color_window_background_start);
        this.endColor = ContextCompat.getColor(getContext(), R.color.app_color_window_background_end);
    }

    public CustomLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.startColor = ContextCompat.getColor(getContext(), R.color.app_color_window_background_start);
        this.endColor = ContextCompat.getColor(getContext(), R.color.app_color_window_background_end);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both values are percentages of the view height. They are held as float so the later
        // division by 100 keeps fractions.
        float curveDepthPercentage = getResources().getInteger(R.integer.banner_bottom_curviness);
        float curveHeightPercentage = getResources().getInteger(R.integer.banner_vertical_offset_percentage);

        // The gradient runs from the top to one third of the height, using integer division.
        // MIRROR makes the colours reflect back from the end colour to the start colour below
        // that. The shader is rebuilt on every draw so it follows size changes.
        paintCurve.setShader(new LinearGradient(0, 0, 0, getHeight() / 3, startColor, endColor, Shader.TileMode.MIRROR));

        // The path goes from the top-left corner, down the left edge, along a curve to the right
        // edge and back up to the top-right corner. drawPath fills it as a closed shape.
        Path swooshPath = new Path();
        swooshPath.moveTo(0, 0);
        swooshPath.lineTo(0, getHeight() * curveHeightPercentage / 100);
        // Both control points sit at offset plus depth. With height 1000, offset 30 and depth 20,
        // the sides end at y=300, the controls sit at y=500, and the curve's lowest point at
        // mid-width is 300 + 0.75 × 200 = 450.
        swooshPath.cubicTo(0,
                (getHeight() * curveHeightPercentage / 100) + (getHeight() * curveDepthPercentage / 100),
                getWidth(),
                (getHeight() * curveHeightPercentage / 100) + (getHeight() * curveDepthPercentage / 100),
                getWidth(),
                getHeight() * curveHeightPercentage / 100
        );
        swooshPath.lineTo(getWidth(), 0);
        canvas.drawPath(swooshPath, paintCurve);

        // Only direct children are searched, not nested ones.
        var cardView = findChildCardView();

        if (cardView.isPresent()) {

            drawPaperBox(canvas, cardView.get());
        }

    }

    private Optional<View> findChildCardView() {
        var childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {

            var child = getChildAt(i);

            // The first child whose id matches is returned. Later matches are ignored.
            if (child.getId() == R.id.mainCardView) {

                return Optional.of(child);
            }
        }
        return Optional.empty();
    }

    private void drawPaperBox(Canvas canvas, View childView) {

        // The shape is a trapezoid whose top corners are 5 px below the child's top edge, and
        // whose bottom corners are 20 px inside each side and 100 px above its bottom. For a
        // 600×400 child at (40,200), the corners are (40,205), (640,205), (620,500) and (60,500).
        // getX and getY include translation and are truncated to int.
        Point[] pointArray = new Point[4];
        pointArray[0] = new Point((int) childView.getX(), 5 + (int) childView.getY());
        pointArray[1] = new Point((int) childView.getX() + childView.getWidth(), 5 + (int) childView.getY());
        pointArray[2] = new Point((int) childView.getX() + childView.getWidth() - 20, (int) childView.getY() + childView.getHeight() - 100);
        pointArray[3] = new Point((int) childView.getX() + 20, (int) childView.getY() + childView.getHeight() - 100);

        drawPoly(canvas, paintCard, Color.GRAY, pointArray);
    }

    private void drawPoly(Canvas canvas, Paint paint, int color, Point[] pointArray) {
        // An array of fewer than two points draws nothing.
        if (pointArray.length < 2)  // sanity check - nothing to draw
        {
            return;
        }

        // The shadow has a blur radius of 24 with no offset, so it spreads evenly on all sides.
        paint.setShadowLayer(24.0f, 0.0f, 0.0f, Color.GRAY);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        Path polyPath = new Path();
        polyPath.moveTo(pointArray[0].x, pointArray[0].y);
        // The loop starts again at the first point, so its first lineTo has zero length. The
        // lineTo after the loop closes the outline back to the start.
        for (Point point : pointArray) {
            polyPath.lineTo(point.x, point.y);
        }
        polyPath.lineTo(pointArray[0].x, pointArray[0].y);

        canvas.drawPath(polyPath, paint);
    }
}
