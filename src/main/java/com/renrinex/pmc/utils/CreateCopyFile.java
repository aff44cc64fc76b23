package com.renrinex.pmc.utils;

import android.content.Context;

import com.renrinex.pmc.PMCApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CreateCopyFile {

	/**
	 * Copies the file at filePath into a new timestamped .mp4 under the app data directory.
	 * IOExceptions while copying are only printed (a failing close is ignored) and the target
	 * File is still returned.
	 */
	public static File setACopyFile(String filePath,Context context)
	{
		FileOutputStream fos =null;
		FileInputStream fromFile = null;
		File toFile = null;

		try {

			// Names have one-second resolution (VIDEO_yyyyMMdd_HHmmss.mp4), so a copy made in the
			// same second as an existing one gets a numeric suffix. Locale.US keeps the digits ASCII.
			toFile = new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath()+ File.separator + ".VideoCompressor/UNCompressed Videos/",
					"VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
							.format(new Date()) + ".mp4");

			if(!toFile.getParentFile().exists())
				toFile.getParentFile().mkdirs();

			String baseName = toFile.getName().substring(0, toFile.getName().length() - 4);
			for (int i = 1; toFile.exists(); i++)
				toFile = new File(toFile.getParentFile(), baseName + "_" + i + ".mp4");

			fos = new FileOutputStream(toFile.getAbsolutePath());

			fromFile =new FileInputStream(filePath);

			int length;
			byte[] buffer = new byte[1024];
			// Copies in 1 KB chunks until read reports end of stream.
			while((length = fromFile.read(buffer)) > 0){
				fos.write(buffer, 0, length);
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			try { if (fos != null) fos.close(); } catch (IOException ignored) {}
			try { if (fromFile != null) fromFile.close(); } catch (IOException ignored) {}
		}

		return toFile;
	}

}
