/*
 * Part of the backend stand-in (see BackendServer): the media it serves itself, made on request
 * with java.awt: placeholder pictures, effect resource packs (zip of frames and a sound), a short
 * sound, and the pictures made from image templates (texts drawn onto the template).
 */
package stubserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Media {

    private Media() {
    }

    /** A font that can show the text (CJK needs a font with those glyphs), else the logical one. */
    static Font fontFor(String text, String logical, int style, int size) {
        Font f = new Font(logical, style, size);
        if (f.canDisplayUpTo(text) < 0) {
            return f;
        }
        for (Font each : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            if (each.canDisplayUpTo(text) < 0) {
                return each.deriveFont(style, size);
            }
        }
        return f;
    }

    static Color colorOf(String name) {
        int h = name.hashCode();
        return Color.getHSBColor((h & 0xff) / 255f, 0.45f, 0.85f);
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static Graphics2D graphics(BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        return g;
    }

    /** A plain picture in a colour of its own, with its name written on it. */
    static byte[] placeholder(String name, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(img);
        g.setColor(colorOf(name));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setFont(fontFor(name, Font.SANS_SERIF, Font.BOLD, Math.max(12, w / 12)));
        FontMetrics fm = g.getFontMetrics();
        g.drawString(name, Math.max(4, (w - fm.stringWidth(name)) / 2), h / 2);
        g.dispose();
        return png(img);
    }

    /** One frame of a pack: a ring that grows and turns with the frame number. */
    static byte[] frame(String name, int i, int count) throws IOException {
        int size = 240;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(img);
        g.setColor(colorOf(name));
        g.setStroke(new BasicStroke(10));
        int r = 30 + i * (size / 2 - 40) / Math.max(1, count - 1);
        g.drawArc(size / 2 - r, size / 2 - r, 2 * r, 2 * r, i * 360 / count, 300);
        g.dispose();
        return png(img);
    }

    /**
     * A resource pack: 8 frames, in a folder named after the pack when inFolder (the effects
     * screen unpacks into its folder and reads the frames from the sub folder of that name), at
     * the root otherwise; plus sound.wav.
     */
    static byte[] pack(String name, boolean inFolder) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        String dir = inFolder ? name + "/" : "";
        if (inFolder) {
            zip.putNextEntry(new ZipEntry(dir));
            zip.closeEntry();
        }
        int count = 8;
        for (int i = 0; i < count; i++) {
            zip.putNextEntry(new ZipEntry(dir + String.format("frame_%02d.png", i)));
            zip.write(frame(name, i, count));
            zip.closeEntry();
        }
        zip.putNextEntry(new ZipEntry("sound.wav"));
        zip.write(wav());
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    /** A sound pack (an image effect's sound): the sound alone, named after the pack. */
    static byte[] sound(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry(name + ".wav"));
        zip.write(wav());
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    /** Half a second of a 660 Hz tone, 8 kHz 16-bit mono PCM. */
    static byte[] wav() {
        int rate = 8000;
        int samples = rate / 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int dataLen = samples * 2;
        writeAscii(out, "RIFF");
        writeInt(out, 36 + dataLen);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate * 2);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, dataLen);
        for (int i = 0; i < samples; i++) {
            writeShort(out, (int) (Math.sin(2 * Math.PI * 660 * i / rate) * 8000));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        for (int i = 0; i < s.length(); i++) {
            out.write(s.charAt(i));
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v & 0xffff);
        writeShort(out, (v >>> 16) & 0xffff);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
    }

    /** The template picture with the texts drawn onto it, one line each, under its title. */
    static byte[] render(String title, List<String> lines) throws IOException {
        int w = 600;
        int h = Math.max(480, 200 + 70 * lines.size());
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(img);
        g.setColor(new Color(0xFAF3E0));
        g.fillRect(0, 0, w, h);
        g.setColor(colorOf(title));
        g.fillRect(0, 0, w, 110);
        g.setColor(Color.WHITE);
        g.setFont(fontFor(title, Font.SANS_SERIF, Font.BOLD, 40));
        g.drawString(title, 30, 72);
        g.setColor(new Color(0x333333));
        int y = 180;
        for (String line : lines) {
            g.setFont(fontFor(line, Font.SERIF, Font.PLAIN, 36));
            g.drawString(line, 40, y);
            y += 70;
        }
        g.dispose();
        return png(img);
    }
}
