/*
 * Navigation tests for the home screen and the screen listing more boards. Each test clicks an
 * entry, takes the next started intent, and checks its target class and extras.
 */
package com.privivik.three.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.three.board.activity.BoFangActivity;
import com.privivik.three.board.activity.MoreActivity;
import com.privivik.three.board.activity.PciDownActivity;
import com.privivik.three.board.activity.PictureEditorActivity;
import com.privivik.three.board.activity.SettingActivity;
import com.privivik.three.board.activity.ShareActivity;

import org.junit.Test;

public class MainTest extends BoardTest {

    @Test
    public void homeShowsFourBoardsAndAWayToEveryScreen() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.list);
        // The home list shows four boards, and the clicked position is passed through as checkPos
        // alongside type 3.
        assertEquals(4, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(2).itemView);
        Intent board = next(main);
        assertEquals(PictureEditorActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(3, board.getIntExtra("type", 0));
        assertEquals(2, board.getIntExtra("checkPos", 0));

        // entries and screens are parallel arrays in which index i pairs a label with the screen
        // it should open.
        String[] entries = {"更多画板", "绘画教学", "进阶教学", "名师课堂", "图片下载", "铃声", "个人中心"};
        Class<?>[] screens = {MoreActivity.class, ShareActivity.class, ShareActivity.class, ShareActivity.class,
                PciDownActivity.class, BoFangActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(findText(main, entries[i]));
            Intent intent = next(main);
            // The entry label is the assertion message, so a failure names the entry that went
            // wrong.
            assertEquals(entries[i], screens[i].getName(), intent.getComponent().getClassName());
            // Indexes 1 to 3 are the three ShareActivity entries, whose type extra is expected to
            // equal the index: 1, 2 and 3.
            if (i >= 1 && i <= 3) assertEquals(i, intent.getIntExtra("type", 0));
        }
    }

    @Test
    public void moreBoardsStartAfterTheFirstFour() {
        MoreActivity more = start(MoreActivity.class, new Intent());
        RecyclerView list = more.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent board = next(more);
        assertEquals(3, board.getIntExtra("type", 0));
        // The more list continues the numbering after the home screen's four boards (0 to 3), so
        // its position 0 becomes checkPos 4.
        assertEquals(4, board.getIntExtra("checkPos", 0));
        assertTrue(board.getComponent().getClassName().endsWith("PictureEditorActivity"));
    }
}
