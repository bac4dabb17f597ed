/*
 * Drives the profile photo editor with generated pictures. pick draws a 400x300 PNG with
 * skin-toned ovals as faces and serves it under a content uri through the Gallery provider and
 * Robolectric's content resolver. It then clicks the editor's button and answers the GET_CONTENT
 * request with that uri. The tests check four cases: one large enough face is accepted, uploaded
 * and removable; no face, two faces or a small face are refused; two quick picks are judged
 * separately; and a file uri with nothing registered leaves the editor open with submit disabled.
 */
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
            // There is nothing to set up, and returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query is answered with one row holding only the display name, whatever
            // projection is asked for. The name is the last path segment plus .png, so
            // .../images/7 gives 7.png.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment() + ".png"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a PNG, which matches the format pick writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing, because the tests only read from the
            // gallery.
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

    /** Puts a 400x300 picture showing skin-toned faces (centre x, y and width) in the gallery under the name and picks it with the editor's button. */
    private static void pick(Activity editor, int button, String name, int[]... faces) throws Exception {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D canvas = image.createGraphics();
        // The background is one flat colour that is not the skin tone, so only the ovals are drawn
        // in skin colour.
        canvas.setColor(new Color(0x37474F));
        canvas.fillRect(0, 0, 400, 300);
        canvas.setColor(new Color(224, 172, 140));
        for (int[] face : faces) {
            // Each face is an oval w wide and 4w/3 tall, centred on (x, y). For {200, 140, 90} it
            // spans x 155 to 245 and y 80 to 200.
            canvas.fillOval(face[0] - face[2] / 2, face[1] - face[2] * 2 / 3, face[2], face[2] * 4 / 3);
        }
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(image, "png", picture);
        Uri chosen = Uri.parse("content://gallery.example/images/" + name);
        // Registering Gallery for the uri's authority lets the editor's display-name lookup reach
        // query above. registerInputStream supplies the PNG bytes when the editor opens the uri.
        Robolectric.setupContentProvider(Gallery.class, chosen.getAuthority());
        Shadows.shadowOf(editor.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(picture.toByteArray()));
        pick(editor, button, chosen);
    }

    /** Picks the uri with the editor's button, as the system picker answers. */
    private static void pick(Activity editor, int button, Uri chosen) {
        editor.findViewById(button).performClick();
        // The pending start-for-result gives the exact request intent, and receiveResult needs
        // that intent to route the answer back.
        Intent pick = Shadows.shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Shadows.shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
    }

    private static Activity openEditor(Activity home) {
        home.findViewById(R.id.ic_edit_photo_button).performClick();
        return Backend.followStartedActivity();
    }

    /** Opens the photo editor from the profile tab and picks a picture as the profile photo. */
    private static Activity pickPhoto(Activity home, int[]... faces) throws Exception {
        Activity editor = openEditor(home);
        // Every profile pick uses the name 7, so the gallery reports it as 7.png.
        pick(editor, R.id.take_photo_btn, "7", faces);
        AppJobs.settle();
        return editor;
    }

    @Test
    public void aPortraitIsUploadedAndCanBeRemoved() throws Exception {
        // The account signs in through single sign-on, so further down it is looked up under its
        // single sign-on organisation on the stub server.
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
        // Once a photo exists, the edit button shows a dialog fragment tagged
        // EditPhotoDialogFragment, which holds the remove option.
        DialogFragment choice = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("EditPhotoDialogFragment");
        choice.getDialog().findViewById(R.id.removePhoto).performClick();
        AppJobs.runStartedServices();
        // The same User object read before is checked again, and removing the photo cleared it on
        // the server.
        assertNull(selfie.photo);
    }

    @Test
    public void picturesWithoutExactlyOneLargeEnoughFaceAreRefused() throws Exception {
        Activity home = AppJobs.profileTab("portrait");
        Accounts.User portrait = Backend.server().accounts.find("northwind", "portrait");
        String refused = home.getString(R.string.profile_photo_not_accepted);
        // Three refused cases are tried: no face, two 90-wide faces side by side, and a single
        // face only 40 wide.
        for (int[][] faces : new int[][][]{{}, {{100, 140, 90}, {300, 140, 90}}, {{200, 140, 40}}}) {
            Activity editor = pickPhoto(home, faces);
            assertTrue(Backend.visibleTexts(editor).contains(refused));
            assertFalse(editor.findViewById(R.id.submit_button).isEnabled());
            // Each case finishes its editor so the next case opens its own.
            editor.finish();
        }
        // No upload happened for any of the refused pictures.
        assertNull(portrait.photo);
    }

    @Test
    public void photosPickedInQuickSuccessionAreEachJudgedOnTheirOwn() throws Exception {
        Activity editor = openEditor(AppJobs.profileTab("portrait"));
        // The spouse photo is picked before the profile photo's faces are counted.
        pick(editor, R.id.take_photo_btn, "7");
        // The spouse photo is picked before any settling. Even so, the faceless profile picture
        // must still be refused while the one-face spouse picture is accepted.
        pick(editor, R.id.select_photo_btn, "8", new int[]{200, 140, 90});
        AppJobs.settle();
        String texts = Backend.visibleTexts(editor);
        // The visible texts serve as the failure message, so a failing run shows what the editor
        // displayed.
        assertTrue(texts, texts.contains("[" + editor.getString(R.string.profile_photo_not_accepted) + "]"));
        assertTrue(texts, texts.contains("[" + editor.getString(R.string.spouse_photo_accepted) + "]"));
    }

    @Test
    public void aPickedPhotoWithoutAPathLeavesTheEditorOpen() throws Exception {
        Activity editor = openEditor(AppJobs.profileTab("portrait"));
        // No provider or input stream is registered for this file uri.
        pick(editor, R.id.take_photo_btn, Uri.parse("file:///sdcard/DCIM/photo.jpg"));
        AppJobs.settle();
        assertFalse(editor.isFinishing());
        assertFalse(editor.findViewById(R.id.submit_button).isEnabled());
    }
}
