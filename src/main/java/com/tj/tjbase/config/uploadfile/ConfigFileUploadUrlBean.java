/*
 * Plain holder for upload settings (the two keys, bucket name, object storage URL, upload URL and
 * resource URL), filled by Gson from the JSON that ConfigManager saves and read back through its
 * getters.
 */
package com.tj.tjbase.config.uploadfile;

public class ConfigFileUploadUrlBean {

	/**
	 * Gson matches JSON names to these field names as written, so the capitalised fields expect
	 * capitalised JSON keys such as AccessKey.
	 */
	private String AccessKey;
	private String SecretKey;
	private String BucketName;
	private String objectStorageUrl;
	private String fileUploadUrl;
	
	private String resourceUrl;
	
	public String getFileUploadUrl() {
		return fileUploadUrl;
	}
	public void setFileUploadUrl(String fileUploadUrl) {
		this.fileUploadUrl = fileUploadUrl;
	}
	public String getObjectStorageUrl() {
		return objectStorageUrl;
	}
	public void setObjectStorageUrl(String objectStorageUrl) {
		this.objectStorageUrl = objectStorageUrl;
	}
	public String getBucketName() {
		return BucketName;
	}
	public void setBucketName(String bucketName) {
		BucketName = bucketName;
	}
	public String getAccessKey() {
		return AccessKey;
	}
	public void setAccessKey(String accessKey) {
		AccessKey = accessKey;
	}
	public String getSecretKey() {
		return SecretKey;
	}
	public void setSecretKey(String secretKey) {
		SecretKey = secretKey;
	}
	public String getResourceUrl() {
		return resourceUrl;
	}
	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}
}
