/*
 * Sends a booking request and maps the repository's Boolean reply to a Result<Unit>: false becomes
 * a failure, and repository failures pass through.
 */
package ru.vallaria.work.domain.book

import ru.vallaria.work.data.repo.BookRepository
import ru.vallaria.work.domain.book.entities.BookRequestData

class SendBookRequestUseCase(private val repository: BookRepository) {
    suspend operator fun invoke(data: BookRequestData): Result<Unit> {
        val response = repository.sendBook(data)
        return if (response.isSuccess){
            runCatching {
                if (response.getOrThrow()){
                    Unit
                }
                else{
                    // A false reply becomes an IllegalStateException with this message, which
                    // runCatching captures.
                    error("Book error")
                }
            }
        }
        else response.exceptionOrNull().let{
            Result.failure(it!!)
        }
    }
}
