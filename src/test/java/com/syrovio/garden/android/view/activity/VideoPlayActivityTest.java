package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video file of a teaching material, opened as the material's catalogue opens it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void materialVideoPlaysFromTheStartIcon() {
        TeachMaterialCatalogueEntity material = new TeachMaterialCatalogueEntity();
        material.setName("钢琴演奏示范");
        material.setDataTypeName("教材");
        material.setDataStyleName("视频");
        material.setAuthor("星海音乐艺术中心");
        material.setCatalogName("钢琴");
        material.setInterestedPeople(12);
        TeachMaterialCatalogueEntity.FileListDTO file = new TeachMaterialCatalogueEntity.FileListDTO();
        file.setFileName("踏板示范.mp4");
        file.setFileType("mp4");
        file.setAbsolutePath("https://static.files.example/resources/material-demo.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("details", file).putExtra("info", material);
        VideoPlayActivity screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();

        assertEquals("钢琴演奏示范", text(screen, R.id.video_play_title_tv));
        assertEquals("作者： 星海音乐艺术中心", text(screen, R.id.video_play_author_tv));
        assertEquals("12人感兴趣", text(screen, R.id.video_play_study_tv));
        SuperPlayerView player = screen.findViewById(R.id.play_video_playerView);
        tap(screen.findViewById(R.id.play_video_start_icon));
        assertEquals(View.GONE, screen.findViewById(R.id.play_video_start_icon).getVisibility());
        assertEquals("https://static.files.example/resources/material-demo.mp4", player.getPlayUrl());
    }

    private static String text(VideoPlayActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
