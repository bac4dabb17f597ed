package persistent

import android.app.Application
import androidx.room.Room
import config.AppConfig
import cipher.DefaultStringCipher
import com.nornetor.newadvantagenx.data.persistent.Database

object DatabaseFactory {
    fun buildDatabase(context: Application, userId: String): Database {
        val validStringCipher = DefaultStringCipher().apply {
            initialize((context as AppConfig).cipherKey(), context.cipherIv())
        }
        // The DAOs read and write their encrypted columns through this converter, which is built
        // on the configured cipher.
        val factory = FieldEncryptor(validStringCipher)

        return Room
            .databaseBuilder(context, Database::class.java, databaseFileName(userId))
            .addTypeConverter(factory)
            .build()
    }

    fun databaseFileName(userId: String): String {
        // For userId "42" this gives "data_42.db". An empty id gives "data_.db".
        return "data_$userId.db"
    }
}
