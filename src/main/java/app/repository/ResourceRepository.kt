/*
 * Holds a resource data source and exposes no operations.
 */
package app.repository

import app.download.ResourceDataSource

class ResourceRepository(private val resourceDataSource: ResourceDataSource){}
