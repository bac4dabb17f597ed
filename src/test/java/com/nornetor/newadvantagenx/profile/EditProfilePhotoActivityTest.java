package com.nornetor.newadvantagenx.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.history.AppJobs;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import stubserver.Accounts;

@RunWith(AppTestRunner.class)
public class EditProfilePhotoActivityTest {
    /** The device's photo gallery, which names the picture the system picker hands over. */
    public static class Gallery extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment() + ".png"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the photo editor from the profile tab and picks a 400x300 picture showing skin-toned faces: centre x, y and width. */
    private static Activity pickPhoto(Activity home, int[]... faces) throws Exception {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D canvas = image.createGraphics();
        canvas.setColor(new Color(0x37474F));
        canvas.fillRect(0, 0, 400, 300);
        canvas.setColor(new Color(224, 172, 140));
        for (int[] face : faces) {
            canvas.fillOval(face[0] - face[2] / 2, face[1] - face[2] * 2 / 3, face[2], face[2] * 4 / 3);
        }
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(image, "png", picture);
        Uri chosen = Uri.parse("content://gallery.example/images/7");
        Robolectric.setupContentProvider(Gallery.class, chosen.getAuthority());
        Shadows.shadowOf(home.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(picture.toByteArray()));

        home.findViewById(R.id.ic_edit_photo_button).performClick();
        Activity editor = Backend.followStartedActivity();
        editor.findViewById(R.id.take_photo_btn).performClick();
        Intent pick = Shadows.shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Shadows.shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        AppJobs.settle();
        return editor;
    }

    @Test
    public void aPortraitIsUploadedAndCanBeRemoved() throws Exception {
        Activity home = AppJobs.profileTab(AppJobs.signInWithSso("selfie"));
        Activity editor = pickPhoto(home, new int[]{200, 140, 90});
        assertTrue(Backend.visibleTexts(editor).contains("[Profile photo accepted] [Change photo]"));
        assertTrue(editor.findViewById(R.id.submit_button).isEnabled());

        editor.findViewById(R.id.submit_button).performClick();
        AppJobs.runStartedServices();
        assertTrue(editor.isFinishing());
        Accounts.User selfie = Backend.server().accounts.find("northwind-sso", "selfie");
        assertNotNull(selfie.photo);

        home.findViewById(R.id.ic_edit_photo_button).performClick();
        AppJobs.settle();
        DialogFragment choice = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("EditPhotoDialogFragment");
        choice.getDialog().findViewById(R.id.removePhoto).performClick();
        AppJobs.runStartedServices();
        assertNull(selfie.photo);
    }

    @Test
    public void picturesWithoutExactlyOneLargeEnoughFaceAreRefused() throws Exception {
        Activity home = AppJobs.profileTab("portrait");
        Accounts.User portrait = Backend.server().accounts.find("northwind", "portrait");
        String refused = home.getString(R.string.profile_photo_not_accepted);
        for (int[][] faces : new int[][][]{{}, {{100, 140, 90}, {300, 140, 90}}, {{200, 140, 40}}}) {
            Activity editor = pickPhoto(home, faces);
            assertTrue(Backend.visibleTexts(editor).contains(refused));
            assertFalse(editor.findViewById(R.id.submit_button).isEnabled());
            editor.finish();
        }
        assertNull(portrait.photo);
    }
}
