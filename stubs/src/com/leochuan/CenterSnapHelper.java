// Stand-in for com.leochuan.CenterSnapHelper (the ViewPagerLayoutManager library, not served by a
// registry): after a fling or scroll the item nearest the centre settles in the centre. Only the
// members the app calls; androidx's LinearSnapHelper does the snapping for the stand-in
// ScaleLayoutManager, which is a LinearLayoutManager.
package com.leochuan;

import androidx.recyclerview.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
