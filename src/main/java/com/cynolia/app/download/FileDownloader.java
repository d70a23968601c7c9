/*
 * Downloads one URL or a list of URLs into a local folder over HttpURLConnection, skipping any
 * file already present with the length the server reports. Callers set the folder first, because
 * folder and folderFile feed isDownloaded and every path, then call setUrl before downloadFile or
 * addUrls before downloadAll. Names and paths come from the last URL segment and are cached in
 * fields on first use, so later setUrl, addUrls or clearUrls calls do not change them.
 */
package com.cynolia.app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class FileDownloader {

	File folderFile;
	String fileName; // 文件名
	String filePath; // 文件保存的路径
	String folder; // 指定目录

	String[] fileNames;
	String[] filePaths;
	String url; // 请求的地址
	private int bufferSize = 1024; // 缓存
	ArrayList<String> urlList = new ArrayList<String>(); // 存储多条任务，如果是单条，直接使用fileUrl,方便使用

	/*
	 * 根据路径获取名称
	 */
	private String fileNameFromUrl(String fileUrl) {
		return fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());

	}

	public String getFileName() {

		try {

			if (url == null) {
				throw new Exception(
						"NewDownload    please setFileUrl first");
			}

			if (fileName == null) {
				fileName = fileNameFromUrl(url);
			}

			return fileName;

		} catch (Exception e) {
			// sneakyThrow never returns; the throw keyword only tells the compiler this branch
			// ends, and the original checked Exception reaches the caller without being declared.
			throw sneakyThrow(e);
		}

	}

	public void addUrls(String[] urls) {
		for (int i = 0; i < urls.length; i++) {
			urlList.add(urls[i]);
		}
	}

	public boolean setFolder(String folder) {
		// check Folder if / at the end
		boolean success = false;
		// The trailing separator lets resolvePath simply concatenate folder and name.
		if (!folder.endsWith(File.separator))
			folder = folder + File.separator;
		folderFile = new File(folder);

		if (folderFile.exists()) {
			if (!folderFile.isDirectory()) {
				System.out.print("NewDownloadmFolder is exist but not a directory");
			} else {
				success = true;
				this.folder = folder;

			}
		} else {

			// The folder is kept even when mkdirs fails; only the return value reports the
			// failure.
			this.folder = folder;
			success = folderFile.mkdirs();

		}

		return success;
	}

	public boolean isDownloaded(String fileName, int size) {

		String lists[];
		String existPath;
		File existFile;
		boolean isDownloaded = false;

		lists = folderFile.list();

		for (int i = 0; i < lists.length; i++) {
			if (fileName.equals(lists[i])) {

				existPath = folderFile.getAbsolutePath() + File.separator
						+ fileName;
				existFile = new File(existPath);

				System.out.println(" file download check " + fileName
						+ existFile.length() + "     " + size);
				// An empty file never counts; otherwise the length must equal size exactly, e.g.
				// 2048 bytes on disk against a Content-Length of 2048. getContentLength returns -1
				// when the length is unknown, which no file length matches, so such files are
				// always fetched again.
				if (existFile.length() == 0) {
					System.out.println("false　same  download");
					return isDownloaded;
				}
				if (existFile.length() == size) {
					isDownloaded = true;
					return isDownloaded;

				} else {
					System.out.println("false　same  download");
					return isDownloaded;
				}

			}
		}

		System.out.println("false　same  download");
		return isDownloaded;

	}

	public String getFilePath() {

		if (filePath == null) {
			filePath = resolvePath(getFileName());
		}
		return filePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String resolvePath(String fileName) {

		return folder + fileName;
	}

	public String[] getFileNames() {

		try {

			if (urlList.size() == 0) {
				throw new Exception(
						"NewDownload   UrlList.size == 0 please addFileUrlToList");
			}

			if (fileNames == null) {
				// Indexes line up with urlList, which downloadAll relies on to pair each URL with
				// its name and path.
				fileNames = new String[urlList.size()];

				for (int i = 0; i < fileNames.length; i++) {
					fileNames[i] = fileNameFromUrl(urlList.get(i));

				}
			}

			return fileNames;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	public String[] getFilePaths() {

		if (filePaths == null) {

			String[] fileNames = getFileNames();

			filePaths = new String[fileNames.length];
			for (int i = 0; i < fileNames.length; i++) {
				filePaths[i] = resolvePath(fileNames[i]);

			}
		}
		return filePaths;
	}

	public void clearUrls() {
		urlList.clear();
	}

	public void downloadFile() throws IOException {
		File file1;

		HttpURLConnection con;
		InputStream is = null;
		FileOutputStream os = null;

		String fileName = getFileName();
		String filePath = getFilePath();

		// The connection is opened before the check because the size comes from the response
		// headers.
		con = (HttpURLConnection) new URL(url).openConnection();
		con.connect();

		int size = con.getContentLength();

		// The connection is already open here. A match closes it and returns without reading from it.
		if (isDownloaded(fileName, size)) {
			con.disconnect();
			return;
		}

		file1 = new File(filePath);
		try {

			is = con.getInputStream();
			os = new FileOutputStream(file1);
			byte buffer[];
			int temp;

			buffer = new byte[bufferSize];

			// Copies in bufferSize chunks until read returns -1 at end of stream.
			while ((temp = is.read(buffer)) != -1) {
				os.write(buffer, 0, temp);
			}
			System.out.println(fileName + "  download finsh");
			os.flush();
		} catch (Exception e) {
			// A failed copy removes the partial file so that no truncated file is left in the
			// folder.
			file1.delete();
			throw e;
		} finally {

			try {

				if (is != null)
					is.close();
				if (os != null)
					os.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		}
	}

	public void downloadAll() throws IOException {
		File file1;

		HttpURLConnection con;
		InputStream is = null;
		FileOutputStream os = null;

		String[] fileNames = getFileNames();
		String[] filePaths = getFilePaths();

		int size = 0;
		// One connection variable is reused per URL; an exception on any URL ends the loop,
		// leaving later URLs unfetched while files already finished stay on disk.
		for (int i = 0; i < fileNames.length; i++) {

			con = (HttpURLConnection) new URL(urlList.get(i))
					.openConnection();
			con.connect();
			size = con.getContentLength();

			if (isDownloaded(fileNames[i], size)) {
				con.disconnect();
				continue;
			}

			file1 = new File(filePaths[i]);

			is = con.getInputStream();
			try {
				os = new FileOutputStream(file1);
				byte buffer[];
				int temp;

				buffer = new byte[bufferSize];
				while ((temp = is.read(buffer)) != -1) {
					os.write(buffer, 0, temp);
				}

				System.out.println(fileNames[i] + "  download finsh");
				os.flush();
			} catch (Exception e) {
				file1.delete();
				throw e;
			} finally {
				try {
					if (is != null)
						is.close();
					if (os != null)
						os.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			}

		}

	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
